/*
 * Carries a single status message string, so equality compares only that value.
 */
package com.quatezo.renovationnew.model

data class SaveDetailsModel(
    val statusMessage : String
)
