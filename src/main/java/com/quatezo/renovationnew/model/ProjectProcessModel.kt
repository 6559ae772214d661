/*
 * Immutable value holding a status message, reason phrase, integer status code and a Version.
 */
package com.quatezo.renovationnew.model

data class ProjectProcessModel(
    val statusMessage: String,
    val reasonPhrase: String,
    val statusCode: Int,
    val version: Version
)
