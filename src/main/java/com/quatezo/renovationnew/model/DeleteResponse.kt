/*
 * Holds one required, read-only string, and data-class equality depends on it alone.
 */
package com.quatezo.renovationnew.model

data class DeleteResponse(
    val statusMessage: String
)
