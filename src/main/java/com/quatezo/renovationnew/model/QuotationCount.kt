/*
 * Wraps one integer count of quotation versions.
 */
package com.quatezo.renovationnew.model

data class QuotationCount(
    val quotationVersionCount: Int
)
