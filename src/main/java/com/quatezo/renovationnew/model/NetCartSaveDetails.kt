/*
 * Immutable record of one quotation version: IDs, version and approvedBy are Int, displayDiscount
 * is Boolean, and every amount and date is a String.
 */
package com.quatezo.renovationnew.model

data class NetCartSaveDetails(
    val approvedBy: Int,
    val approvedDate: String,
    val createdBy: String,
    val quotationVersionDate: String,
    val discountAmount: String,
    val displayDiscount: Boolean,
    val grossAmount: String,
    val gstAmount: String,
    val netAmount: String,
    val qStatus: String,
    val quotationID: Int,
    val qversionID: Int,
    val salesPrice: String,
    val totalPrice: String,
    val version: Int
)
