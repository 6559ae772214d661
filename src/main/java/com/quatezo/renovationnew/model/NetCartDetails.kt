/*
 * Holds one priced cart line of a quotation version: an activity at a location, with its category,
 * parameter, dimensions, quantity, rate, prices and a FormulaMaster2; it does no calculation
 * itself.
 */
package com.quatezo.renovationnew.model

/**
 * As a data class, equals, hashCode and copy use every constructor field; none has a default or
 * accepts null, so callers must supply all values.
 */
data class NetCartDetails(
    val activityID: Int,
    val activityName: String,
    val activityRate: Double,
    val formulaMaster: FormulaMaster2,
    val height: Double,
    val length: Double,
    val locationID: Int,
    val materialID: Int,
    val parameterVID: Int,
    val parameterVName: String,
    val parameterVType: String,
    val qActivitiesID: Int,
    val quantity: Double,
    val quotationVersionID: Int,
    val salesPrice: Double,
    val showParameterStatus: String,
    val catagoryName: String,
    val catagoryID: String,
    val totalPrice: Double,
    val width: Double,
    val depth: Double

)
