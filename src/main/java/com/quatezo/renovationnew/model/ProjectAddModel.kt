/*
 * Bundles a customer, project address, projectID and userID; each nested object defaults to a new
 * no-argument instance.
 */
package com.quatezo.renovationnew.model

data class ProjectAddModel(
    var customer: CustomerAdd=CustomerAdd(),
    var projectAddress: ProjectAddressAdd=ProjectAddressAdd(),
    var projectID:String="",
    var userID:String="",
)
