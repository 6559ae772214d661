/*
 * Holds one address as eight mutable string fields, each defaulting to empty, so a no-argument
 * instance can be built and filled in later.
 */
package com.quatezo.renovationnew.model

data class CustomerAddress(
    var blockNo: String = "",
    var buildingName: String = "",
    var cityID: String = "",
    var countryID: String = "",
    var floorNo: String = "",
    var postalCode: String = "",
    var streetName: String = "",
    var unitNo: String = ""){
}
