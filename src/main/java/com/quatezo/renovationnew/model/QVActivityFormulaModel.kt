/*
 * Holds one activity's prices, rate, dimensions, formula, images and ids as a record whose
 * properties are all read-only except statusMessage.
 */
package com.quatezo.renovationnew.model

/**
 * Every property has a default, so a no-argument instance is valid, and equals and hashCode
 * include statusMessage, so reassigning it changes both.
 */
data class QVActivityFormulaModel(
    val salesPrice: Double = 0.0,
    val totalPrice: Double = 0.0,
    val activityDetailsImageList: List<ActivityDetailsImage> = listOf(),
    val activityID: Int = 0,
    val activityName: String = "",
    val activityRate: Double = 0.0,
    val formulaMaster: FormulaMaster = FormulaMaster(),
    val height: Double = 0.0,
    val length: Double = 0.0,
    val width: Double = 0.0,
    val depth: Double = 0.0,
    val parameterVID: Int = 0,
    val parameterVName: String = "",
    val parameterVType: String = "",
    var statusMessage: String = "",
    val qActivitiesID: Int = 0,
    val quantity: Int = 0,
    val locationID: Int = 0,
    val materialID: Int = 0,
    val showParameterStatus: String = "",
    val quotationVersionID: Int = 0
)
