/*
 * Holds an activity's formula, dimension, price, rate and image-upload values as one flat,
 * immutable record.
 */
package com.quatezo.renovationnew.model

/**
 * Every field has a default of zero, an empty string or an empty list, so callers can set only the
 * fields they name.
 */
data class sendQVActivityFormulaModel2(
    val SalesPrice: Int=0,
    val TotalPrice: Int=0,
    val activityDetailsImageUploadList: List<ActivityDetailsImageUpload> = emptyList(),
    val activityID: Int=0,
    val formulaID: Int=0,
    val formulaValue: String="",
    val height: String="",
    val lPrice: String="",
    val length: String="",
    val locationID: String="",
    val materialID: String="",
    val parameterVID: Int=0,
    val qActivitiesID: String="",
    val quantity: Int=0,
    val quotationVersionID: Int=0,
    val qversionID: Int=0,
    val rate: String="",
    val showParameterStatus: String="",
    val userID: String="",
    val width: String=""
)
