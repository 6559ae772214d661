/*
 * Pairs two integer fields, response and status, with data-class equality.
 */
package com.quatezo.renovationnew.model

data class FavResponse(
    val response: Int,
    val status: Int
)
