/*
 * Read-only record of five required strings; its date and year fields are plain text and are not
 * parsed.
 */
package com.quatezo.renovationnew.model

data class DocQualification(
    val College: String,
    val Qualification: String,
    val RegisteredDate: String,
    val University: String,
    val YearofCompletion: String
)
