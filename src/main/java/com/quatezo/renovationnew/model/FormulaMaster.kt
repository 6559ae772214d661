/*
 * Every property has a default, so the constructor also works with no arguments.
 */
package com.quatezo.renovationnew.model

data class FormulaMaster(
    val createdBy: String = "",
    val description: String = "",
    val formulaID: Int = 0,
    val formulaName: String = "",
    val testvalue: String = ""
)
