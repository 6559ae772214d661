/*
 * Immutable category record with name, description, icon path and creator.
 */
package com.quatezo.renovationnew.model

data class CategoryMasterModel (
    val categoryID: Int,
    val categoryName: String,
    val createdBy: String,
    val description: String,
    val iconPath: String
)
