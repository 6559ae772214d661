/*
 * Read-only quotation record covering approval, customer, project, property and a nested
 * QuotationAddress; none of its fields has a default, so each must be supplied.
 */
package com.quatezo.renovationnew.model

data class NetRemarks(
    val approvedBy: Int,
    val approvedDate: String,
    val approvedStatus: Boolean,
    val approvedVersion: Int,
    val createdBy: String,
    val customerID: Int,
    val projectID: Int,
    val propertyID: Int,
    val quotationAddress: QuotationAddress,
    val quotationDate: String,
    val quotationID: Int,
    val quotationNo: String,
    val quotationRemarks: String,
    val quotationStatus: String,
    val quotationTitle: String
)
