/*
 * Holds one customer's details, spouse contacts and address, each mutable with an empty-string or
 * zero default, so a blank instance can be built and filled in field by field.
 */
package com.quatezo.renovationnew.model

/**
 * As a data class, equality and hashCode cover every field, including the nested customerAddress,
 * so changing a field alters its hash.
 */
data class Customer(

    var createdBy: String = "",
    var custPhonePrefix: String = "",
    var customerAddress: CustomerAddress = CustomerAddress(),
    var customerDOB: String = "",
    var customerID: Int = 0,
    var customerName: String = "",
    var dateEnquiryMade: String = "",
    var emailID: String = "",
    var gender: String = "",
    var handPhone: String = "",
    var homeNumber: String = "",
    var officeNumber: String = "",
    var salutation: String = "",
    var spouseEmailID: String = "",
    var spouseHandPhone: String = "",
    var spouseName: String = "",
    var spousePhonePrefix: String = "",
    var spouseSalutation: String = ""
)
