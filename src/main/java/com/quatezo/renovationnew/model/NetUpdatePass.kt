/*
 * Pairs an updateResponse with an integer status; neither field has a default.
 */
package com.quatezo.renovationnew.model

data class NetUpdatePass(
    val response: updateResponse,
    val status: Int
)
