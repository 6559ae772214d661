/*
 * Immutable country record whose four fields lack defaults and must be supplied.
 */
package com.quatezo.renovationnew.model

data class CountryModel(
    val countryID: Int,
    val countryName: String,
    val createdBy: Int,
    val createdOn: String
)
