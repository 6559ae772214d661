/*
 * Mutable pair of project and user IDs; defaults of 0 and empty allow no-argument construction.
 */
package com.quatezo.renovationnew.model

data class NetProjUpdate(
    var projectID: Int = 0,
    var userID: String = ""
)
