/*
 * Carries a quotation version's status, number, date, two prices and user, defaulting to zero or
 * empty.
 */
package com.quatezo.renovationnew.model

data class NetSubmitSecondModel(
    var quotationStatus:String="",
    var qversionID:Int=0,
    var quotationVersionDate:String="",
    var totalPrice:Double=0.0,
    var salesPrice:Double=0.0,
    var userid:String="",
)
