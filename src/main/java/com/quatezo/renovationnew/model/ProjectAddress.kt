/*
 * Holds eight mutable address strings, each defaulting to empty, so the class can be built without
 * arguments.
 */
package com.quatezo.renovationnew.model

data class ProjectAddress(
    var blockNo: String = "",
    var buildingName: String = "",
    var cityID: String = "",
    var countryID: String = "",
    var floorNo: String = "",
    var postalCode: String = "",
    var streetName: String = "",
    var unitNo: String = ""
)
