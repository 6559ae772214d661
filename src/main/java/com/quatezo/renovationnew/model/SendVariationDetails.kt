/*
 * Mutable holder for a variation's prices, dimensions, IDs and image uploads; every field has a
 * default, so it can be built empty and then filled in.
 */
package com.quatezo.renovationnew.model

/**
 * Dimensions stay strings defaulting to "0", unlike the Double prices and quantity.
 */
data class SendVariationDetails(
    var SalesPrice: Double = 0.0,
    var TotalPrice: Double = 0.0,
    var activityDetailsImageUploadList: List<ActivityDetailsImageUpload> = emptyList(),
    var activityID: Int = 0,
    var activityRate: Double = 0.0,
    var depth: String = "0",
    var formulaID: Int = 0,
    var formulaValue: String = "",
    var freeText: String = "",
    var height: String = "0",
    var length: String = "0",
    var locationID: Int = 0,
    var materialID: Int = 0,
    var parameterVID: Int = 0,
    var qActivitiesID: Int = 0,
    var quantity: Double = 0.0,
    var qversionID: String = "",
    var userID: Int = 0,
    var width: String = "0"
)
