/*
 * Carries quotation, property, status, type and user strings, all defaulting to empty.
 */
package com.quatezo.renovationnew.model

data class NetSubmitFirstModel(
    var quotationID:String="",
    var propertyID:String="",
    var quotationStatus:String="",
    var qType:String="",
    var userid:String="",
)
