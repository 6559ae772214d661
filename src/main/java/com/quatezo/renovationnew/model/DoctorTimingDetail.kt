/*
 * One day's visit entry for a doctor, keyed by an integer DoctorID.
 */
package com.quatezo.renovationnew.model

import java.io.Serializable

data class DoctorTimingDetail(
    val DAY: String,
    val DoctorID: Int,
    val Visit: String
) : Serializable
