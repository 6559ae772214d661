/*
 * Immutable pair of a property ID and name, compared by value.
 */
package com.quatezo.renovationnew.model

data class PropertyModel(
    val propertyID: String,
    val propertyName: String
)
