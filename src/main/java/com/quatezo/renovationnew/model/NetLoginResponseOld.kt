/*
 * Holds four login strings, each empty by default, so it can be built with no arguments.
 */
package com.quatezo.renovationnew.model

data class NetLoginResponseOld(
    val logStatus: String = "",
    val logUserID: String = "",
    val approvalModule: String = "",
    val logUserRole: String = ""
)
