/*
 * Same fields as FormulaMaster, but no defaults, so callers must pass every value.
 */
package com.quatezo.renovationnew.model

data class FormulaMaster2(
    val createdBy: String,
    val description: String,
    val formulaID: Int,
    val formulaName: String,
    val testvalue: String
)
