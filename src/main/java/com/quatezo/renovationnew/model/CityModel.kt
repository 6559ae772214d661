/*
 * Immutable city record keyed by cityID and tied to countryID.
 */
package com.quatezo.renovationnew.model

data class CityModel(
    val cityID: Int,
    val cityName: String,
    val countryID: Int,
    val createdBy: Int,
    val createdOn: String
)
