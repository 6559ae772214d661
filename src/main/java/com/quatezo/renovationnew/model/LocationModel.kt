/*
 * Pairs a location identifier with its name, compared by value.
 */
package com.quatezo.renovationnew.model

 data class LocationModel(
    val locationID: String,
    val locationName: String
)
