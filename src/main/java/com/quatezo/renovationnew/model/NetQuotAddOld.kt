/*
 * Same fields as NetQuotAdd minus QuotationNo; all three are required.
 */
package com.quatezo.renovationnew.model

data class NetQuotAddOld(
    val qVersionID: Int,
    val quotationID: Int,
    val statusMessage: String
)
