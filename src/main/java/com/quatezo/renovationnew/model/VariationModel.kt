/*
 * Holds one activity record in mutable fields. Only activityID, qActivitiesID and qversionID are
 * Int, and every other value, sizes and prices included, is a String.
 */
package com.quatezo.renovationnew.model

/**
 * Every parameter has a default, so a record can be built empty.
 */
data class VariationModel constructor(
    var activityID: Int = 0,
    var activityName: String = "",
    var activityRate: String = "",
    var depth: String = "",
    var formulaID: String = "",
    var formulaValue: String = "",
    var freeText: String = "",
    var height: String = "",
    var length: String = "",
    var locationID: String = "",
    var materialID: String = "",
    var qActivitiesID: Int = 0,
    var quantity: String = "",
    var qversionID: Int = 0,
    var salesPrice: String = "",
    var totalPrice: String = "",
    var width: String = ""
)
