/*
 * Immutable holder of company, user and role strings, a String status, and Menu entries.
 */
package com.quatezo.renovationnew.model

data class NetLoginResponse(
    val approvalModule: String,
    val companyID: String,
    val companyName: String,
    val menu: List<Menu>,
    val status: String,
    val userId: String,
    val userRole: String,
    val version: String
)
