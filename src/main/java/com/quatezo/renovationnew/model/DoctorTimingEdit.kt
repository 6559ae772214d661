/*
 * One day's editable slot; times, IDs and patient count are all kept as Strings.
 */
package com.quatezo.renovationnew.model

import java.io.Serializable

data class DoctorTimingEdit(
    val DAY: String,
    val EndTime: String,
    val IDLIST: String,
    val ID_DAY: String,
    val StartTime: String,
    val nPatients: String
) : Serializable
