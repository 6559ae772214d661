/*
 * Pairs an integer status with a list of integer response values.
 */
package com.quatezo.renovationnew.model

data class NetCallLog(
    val response: List<Int>,
    val status: Int
)
