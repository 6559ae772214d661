/*
 * Groups a quotation's remarks, status and identifiers as mutable strings.
 */
package com.quatezo.renovationnew.model

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class UpdateRemarksDetails(
    var customerID: String = "",
    var projectID: String = "",
    var propertyID: String = "",
    var quotationDate: String = "",
    var quotationID: String = "",
    var quotationNo: String = "",
    var quotationStatus: String = "",
    var quotationRemarks: String = "",
    var qType: String = "",
    var userID: String = ""
)
