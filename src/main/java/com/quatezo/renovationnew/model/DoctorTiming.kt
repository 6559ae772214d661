/*
 * Holds a single online-timing value as a free-form String, not a parsed time.
 */
package com.quatezo.renovationnew.model

import java.io.Serializable

data class DoctorTiming(
    val OnlineTiming: String
) : Serializable
