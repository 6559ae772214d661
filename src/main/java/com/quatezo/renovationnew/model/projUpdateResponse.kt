/*
 * Wraps a single non-null status message string as an immutable value.
 */
package com.quatezo.renovationnew.model

data class projUpdateResponse(
    val statusMessage: String,
)
