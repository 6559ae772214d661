/*
 * Holds a project's name, number, customer, address and amount as mutable strings defaulting to
 * empty.
 */
package com.quatezo.renovationnew.model

data class ProjectModel(
    var customerName: String = "",
    var projectAddress: String = "",
    var projectAmount: String = "",
    var projectName: String = "",
    var projectNo: String = ""
)
