/*
 * Holds one quotation's header values with all its versions in a list; dates stay plain strings,
 * and data class equality compares every field.
 */
package com.quatezo.renovationnew.model

data class QuotationModel(
    val projectID: Int,
    val projectName: String,
    val qRemarks: String,
    val qType: String,
    val quotationApprovedDate: String,
    val quotationDate: String,
    val quotationID: Int,
    val quotationNo: String,
    val quotationStatus: String,
    val quotationTitle: String,
    val quotationVersions: List<QuotationVersion>
)
