/*
 * Wraps an EducationalInfo list; unlike the other models here, it is not Serializable.
 */
package com.quatezo.renovationnew.model

data class DoctorQualification(
    val EducationalInfo: List<EducationalInfo>
)
