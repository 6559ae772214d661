/*
 * Holds one quotation activity's formula inputs, measurements, prices and identifiers in a mutable
 * record that can be created with no arguments and then filled in field by field.
 */
package com.quatezo.renovationnew.model

/**
 * Prices and measurements mix Double and String types, and depth alone defaults to "0".
 */
data class sendQVActivityFormulaModel (
    var SalesPrice: Double = 0.0,
    var TotalPrice: Double = 0.0,
    var activityRate:Double = 0.0,
    var activityDetailsImageUploadList: List<ActivityDetailsImageUpload> = listOf(),
    var activityID: Int = 0,
    var formulaID:  Int = 0,
    var formulaValue:  String = "",
    var height :  String = "",
    var lPrice:  String = "",
    var length:  String = "",
    var locationID:  String = "",
    var materialID:  String = "",
    var parameterVID:  Int = 0,
    var qActivitiesID:  Int = 0,
    var quantity:  Double = 0.0,
    var qversionID: Int = 0,
    var rate:  String = "",
    var showParameterStatus: Int = 0,
    var userID:  String = "",
    var freeText:  String = "",
    var depth:  String = "0",
    var quotationVersionID: Int = 0,
    var width: String = ""
)
