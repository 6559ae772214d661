/*
 * Immutable holder for one login status string, compared by value.
 */
package com.quatezo.renovationnew.model

data class LoginStatus(
    val logStatus: String,
)
