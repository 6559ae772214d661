/*
 * Describes one material; none of its six fields has a default, so each must be supplied.
 */
package com.quatezo.renovationnew.model

data class MaterialModel(
    val actualPrice: String,
    val createdBy: Int,
    val description: String,
    val materialID: Int,
    val materialName: String,
    val parameterV_Type: String
)
