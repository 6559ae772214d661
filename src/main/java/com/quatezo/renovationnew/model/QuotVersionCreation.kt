/*
 * Mutable data holder describing a new quotation version; every field defaults to an empty string
 * or zero, so any field can be left unset.
 */
package com.quatezo.renovationnew.model

data class QuotVersionCreation(
    var approvedBy: String = "",
    var prevQversionID: String = "",
    var quotationVersionDate:String = "",
    var totalPrice: Double = 0.0,
    var salesPrice:Double = 0.0,
    var qStatus:String = "",
    var quotationID:Int = 0,
    var qversionID:Int = 0,
    var userID:String = "",
    var version: String = ""
)
