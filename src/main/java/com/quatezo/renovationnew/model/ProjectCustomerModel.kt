/*
 * Groups a project's ID, name, manager and creator with nested customer and address values, all
 * read-only.
 */
package com.quatezo.renovationnew.model

data class ProjectCustomerModel(
    val createdBy: String = "",
    val customer: Customer = Customer(),
    val projectAddress: ProjectAddress = ProjectAddress(),
    val projectID: Int = 0,
    val projectManager: String = "",
    val projectName: String = ""
)
