/*
 * Immutable record of row counts, an insert id, server status, warnings and a message, compared by
 * value.
 */
package com.quatezo.renovationnew.model

data class updateResponse(
    val affectedRows: Int,
    val changedRows: Int,
    val fieldCount: Int,
    val insertId: Int,
    val message: String,
    val protocol41: Boolean,
    val serverStatus: Int,
    val warningCount: Int
)
