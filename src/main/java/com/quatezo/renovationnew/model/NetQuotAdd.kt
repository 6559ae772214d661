/*
 * Quotation-add result of number, version ID, quotation ID and status message, with no defaults,
 * so every field is required.
 */
package com.quatezo.renovationnew.model

data class NetQuotAdd(
    val QuotationNo: String,
    val qVersionID: Int,
    val quotationID: Int,
    val statusMessage: String
)
