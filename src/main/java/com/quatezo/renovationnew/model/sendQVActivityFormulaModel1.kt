/*
 * Mutable record of one activity's prices, dimensions, identifiers and image uploads, compared by
 * value.
 */
package com.quatezo.renovationnew.model

/**
 * Every field has a default, so an empty instance can be built and then filled by assignment; the
 * dimensions and rate are kept as strings.
 */
data class sendQVActivityFormulaModel1(
    var SalesPrice: Double = 0.0,
    var TotalPrice: Double = 0.0,
    var activityDetailsImageUploadList: List<ActivityDetailsImageUpload> = emptyList(),
    var activityID: Int = 0,
    var formulaID: Int = 0,
    var formulaValue: String = "",
    var height: String = "",
    var lPrice: String = "",
    var length: String = "",
    var parameterVID: Int = 0,
    var qActivitiesID: Int = 0,
    var quantity: Int = 0,
    var qversionID: Int = 0,
    var rate: String = "",
    var locationID: String = "",
    var materialID: String = "",
    var showParameterStatus: Int = 0 ,
    var userID: String = "",
    var width: String = "",
)
