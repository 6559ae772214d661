/*
 * Wraps a list of IMARegDetailsResponse items with an Int status.
 */
package com.quatezo.renovationnew.model

data class NetIMARegDetails(
    val response: List<IMARegDetailsResponse>,
    val status: Int
)
