package com.quatezo.renovationnew.model

/**
 * OnlineTiming is a single String; nothing here parses its format.
 */
data class DoctorTiming(
    val OnlineTiming: String
)
