/*
 * Holds the address fields used when adding a project, all as mutable strings that default to
 * empty.
 */
package com.quatezo.renovationnew.model

data class ProjectAddressAdd(
    var blockNo: String = "",
    var buildingName: String = "",
    var cityID: String = "",
    var countryID: String = "",
    var floorNo: String = "",
    var postalCode: String = "",
    var streetName: String = "",
    var unitNo: String = ""
)
