/*
 * Immutable value holder of five string fields, compared and copied by data-class rules.
 */
package com.quatezo.renovationnew.model

data class EducationalInfo(
    val College: String,
    val Qualification: String,
    val RegisteredDate: String,
    val University: String,
    val YearofCompletion: String
)
