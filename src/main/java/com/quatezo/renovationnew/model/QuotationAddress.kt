/*
 * Holds a quotation address as required, read-only strings, with both a name and an ID for city
 * and country.
 */
package com.quatezo.renovationnew.model

data class QuotationAddress(
    val blockNo: String,
    val buildingName: String,
    val city: String,
    val cityID: String,
    val country: String,
    val countryID: String,
    val floorNo: String,
    val postalCode: String,
    val streetName: String,
    val unitNo: String
)
