/*
 * Holds one registration record as immutable, non-nullable values; as a data class, its equality
 * and copy cover all fourteen fields.
 */
package com.quatezo.renovationnew.model

data class IMARegDetailsResponse(
    val Address: String,
    val City: String,
    val ContactNo: String,
    val District: String,
    val DoctorName: String,
    val FatherName: String,
    val ID: Int,
    val Photo: String,
    val Pincode: String,
    val Qualification: String,
    val RegDate: String,
    val RegNo: String,
    val STATUS: Int,
    val State: String
)
