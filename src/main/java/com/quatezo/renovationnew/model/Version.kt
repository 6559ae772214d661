/*
 * Holds six immutable Int version components, and data class equality compares all six.
 */
package com.quatezo.renovationnew.model

data class Version(
    val build: Int,
    val major: Int,
    val majorRevision: Int,
    val minor: Int,
    val minorRevision: Int,
    val revision: Int
)
