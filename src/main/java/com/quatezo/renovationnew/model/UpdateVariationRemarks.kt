/*
 * Groups a quotation version's remarks, status and identifiers as mutable strings; unlike
 * UpdateRemarksDetails it has no customerID.
 */
package com.quatezo.renovationnew.model

/**
 * Generated equals and copy cover all eleven properties, including quotationVersionID and
 * quotationVersionDate.
 */
data class UpdateVariationRemarks(
    var projectID: String = "",
    var propertyID: String = "",
    var qType: String = "",
    var quotationDate: String = "",
    var quotationID: String = "",
    var quotationNo: String = "",
    var quotationRemarks: String = "",
    var quotationStatus: String = "",
    var quotationVersionDate: String = "",
    var quotationVersionID: String = "",
    var userID: String = ""
)
