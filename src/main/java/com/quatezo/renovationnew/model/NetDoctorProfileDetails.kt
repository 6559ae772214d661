/*
 * Wraps a list of DoctorProfileDetailsResponse items with an Int status.
 */
package com.quatezo.renovationnew.model

data class NetDoctorProfileDetails(
    val response: List<DoctorProfileDetailsResponse>,
    val status: Int
)
