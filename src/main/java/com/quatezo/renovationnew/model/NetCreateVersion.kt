/*
 * Immutable pair of an Int qVersionID and a statusMessage string.
 */
package com.quatezo.renovationnew.model

data class NetCreateVersion(
    val qVersionID: Int,
    val statusMessage: String
)
