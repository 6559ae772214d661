/*
 * Has the same fields as ProjectAddress but is a separate type, so instances of the two never
 * compare equal.
 */
package com.quatezo.renovationnew.model

data class ProjectAddress1(
    var blockNo: String = "",
    var buildingName: String = "",
    var cityID: String = "",
    var countryID: String = "",
    var floorNo: String = "",
    var postalCode: String = "",
    var streetName: String = "",
    var unitNo: String = ""
)
