/*
 * Holds one activity's prices, identifiers, text-held sizes and quantity, and its list of image
 * uploads, in a mutable data class.
 */
package com.quatezo.renovationnew.model

/**
 * Every property has a default, so an empty instance can be built and filled field by field;
 * equality compares all properties.
 */
data class ActivityGroupModel(
    var SalesPrice: Double=0.0,
    var TotalPrice: Double=0.0,
    var activityDetailsImageUploadList: List<ActivityDetailsImageUpload> = listOf(),
    var activityID: Int=0,
    var activityName: String="",
    var activityRate: Int=0,
    var depth: String="",
    var fQActivitiesID: Int=0,
    var formulaID: String="",
    var formulaValue: String="",
    var freeText: String="",
    var height: String="",
    var length: String="",
    var locationID: String="",
    var materialID: String="",
    var parameterVID: String="",
    var qActivitiesID: Int=0,
    var quantity: String="",
    var qversionID: Int=0,
    var userID: String="",
    var width: String=""
)
