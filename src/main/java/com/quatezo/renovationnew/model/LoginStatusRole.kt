/*
 * Pairs a login status with a user role, both as plain strings.
 */
package com.quatezo.renovationnew.model

data class LoginStatusRole(
    val LogStatus: String,
    val LogUserRole: String
)
