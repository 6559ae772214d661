/*
 * Mutable record with a default for every property, so an empty instance can be created and filled
 * in later.
 */
package com.quatezo.renovationnew.model

data class ProjectUpdateModel(

    var customer: Customer1 = Customer1(),
    var projectAddress: ProjectAddress1 = ProjectAddress1(),
    var projectID: String = "",
    var projectManager: String = "",
    var projectName: String = "",
    var userID: String = ""
)
