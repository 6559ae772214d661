/*
 * Mutable address record; its eight string fields default to empty, so it can be created without
 * arguments and filled later.
 */
package com.quatezo.renovationnew.model

data class CustomerAddressAdd(
    var blockNo: String = "",
    var buildingName: String = "",
    var cityID: String = "",
    var countryID: String = "",
    var floorNo: String = "",
    var postalCode: String = "",
    var streetName: String = "",
    var unitNo: String = ""
)
