/*
 * Carries the same eight empty-defaulted string fields as CustomerAddress, but as a separate data
 * class, so instances of the two never compare equal.
 */
package com.quatezo.renovationnew.model

data class CustomerAddress1 (
    var blockNo: String = "",
    var buildingName: String = "",
    var cityID: String = "",
    var countryID: String = "",
    var floorNo: String = "",
    var postalCode: String = "",
    var streetName: String = "",
    var unitNo: String = ""
)
