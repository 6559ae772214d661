/*
 * Mutable holder for a quotation version's prices and IDs, defaulting to zero or empty.
 */
package com.quatezo.renovationnew.model

data class QuotVersionUpdateFinal(
    var qversionID: Int = 0,
    var totalPrice: Double = 0.0,
    var salesPrice:Double = 0.0,
    var quotationID:Int = 0,
    var userid:String = ""
)
