/*
 * Immutable value carrying only a status message; equality compares that single string.
 */
package com.quatezo.renovationnew.model

data class ProjectProcessModel1(
    val statusMessage: String
)
