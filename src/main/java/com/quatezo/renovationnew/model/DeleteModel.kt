/*
 * Mutable record of two Int fields and one String, which default to zero and empty.
 */
package com.quatezo.renovationnew.model

data class DeleteModel(
    var isDeleted: Int = 0,
    var qActivitiesID: Int = 0,
    var userid: String = ""
)
