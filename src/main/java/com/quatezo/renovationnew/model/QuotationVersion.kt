/*
 * Holds one quotation version; amounts and dates are plain strings, and only the five var fields,
 * such as qRemarks and quotationTitle, can be reassigned after construction.
 */
package com.quatezo.renovationnew.model

data class QuotationVersion(
    val approvedBy: Int,
    val approvedDate: String,
    val netAmount: String,
    val quotationID: Int,
    val quotationVersionDate: String,
    val quotationVersionStatus: String,
    var qRemarks: String,
    var quotationNo: String,
    var btnShow: String,
    var qType: String,
    var quotationTitle : String,
    val qversionID: Int,
    val version: Int,
    val activtyCount : Int,
    val salesPrice : String,
    val totalPrice : String
) {
}
