/*
 * Read-only record of one subcategory, tied to its parent category by categoryID.
 */
package com.quatezo.renovationnew.model

data class SubCategoryMasterModel(
    val categoryID: Int,
    val createdBy: String,
    val description: String,
    val iconPath: String,
    val subCategoryID: Int,
    val subCategoryName: String
)
