/*
 * Holds an editable quotation address whose fields default to empty strings, so it can start blank
 * and be filled later.
 */
package com.quatezo.renovationnew.model

data class QuotationAddress1(
    var blockNo: String = "",
    var buildingName: String = "",
    var cityID: String = "",
    var countryID: String = "",
    var floorNo: String = "",
    var postalCode: String = "",
    var streetName: String = "",
    var unitNo: String = "",
)
