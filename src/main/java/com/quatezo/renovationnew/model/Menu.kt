/*
 * Carries one menu entry for a user and role: its name, text, URL, visibility, database connection
 * details, and paired enable and access flags for each action.
 */
package com.quatezo.renovationnew.model

/**
 * Every field is a val, so any change needs copy().
 */
data class Menu(
    val approveAccess: Boolean,
    val connectionString: String,
    val createAccess: Boolean,
    val databaseName: String,
    val deleteAccess: Boolean,
    val editAccess: Boolean,
    val enableApprove: Boolean,
    val enableCreate: Boolean,
    val enableDelete: Boolean,
    val enableEdit: Boolean,
    val enableSearch: Boolean,
    val enableView: Boolean,
    val menuName: String,
    val menuText: String,
    val menuVisible: Boolean,
    val navigateUrl: String,
    val searchAccess: Boolean,
    val userID: Int,
    val userRoleId: Int,
    val viewAccess: Boolean
)
