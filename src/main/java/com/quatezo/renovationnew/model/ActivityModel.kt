/*
 * Holds one activity with its rate, formula and parameter fields as one flat immutable value.
 */
package com.quatezo.renovationnew.model

import java.io.Serializable

/**
 * Defaults on every property allow a no-argument instance, and Serializable permits Java object
 * serialization.
 */
data class ActivityModel(
    val activityID: Int = 0,
    val activityIconPath: String = "",
    val activityName: String = "",
    val activityRate: Double = 0.0,
    val activityRemarks: String = "",
    val createdBy: String = "",
    val formulaDescription: String = "",
    val formulaID: Int = 0,
    val formulaName: String = "",
    val formulaTestValue: String = "",
    val parameterVID: Int = 0,
    val parameterVName: String = "",
    val parameterVType: String = ""
):Serializable
