package com.quatezo.renovationnew.model

/**
 * Carries both quotationStatus and qStatus; unset values stay empty or 0, never null.
 */
data class QuotVersionUpdate(
    var quotationStatus: String = "",
    var qStatus: String = "",
    var qversionID: Int = 0,          // Version ID
    var totalPrice: Double = 0.0,     // Total price
    var salesPrice: Double = 0.0,     // Sales price
    var quotationID: Int = 0,         // Quotation ID
    var userid: String = ""           // User ID
)
