/*
 * Read-only record of five strings with no defaults, so every value must be given when it is
 * constructed.
 */
package com.quatezo.renovationnew.model

data class DayTiming(
    val DAY: String,
    val EndTime: String,
    val IDLIST: String,
    val StartTime: String,
    val nPatients: String
)
