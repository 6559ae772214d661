/*
 * Holds one customer's contact, birth-date, status and spouse details as mutable strings, plus a
 * nested address. Every property has a default, so the class can be built with no arguments.
 * Data-class equality and copy cover all sixteen properties.
 */
package com.quatezo.renovationnew.model

data class Customer1(

    var custPhonePrefix: String = "",
    var customerAddress: CustomerAddress1 = CustomerAddress1(),
    var customerDOB: String = "",
    var customerID: String = "",
    var customerInActive: String = "",
    var customerName: String = "",
    var emailID: String = "",
    var gender: String = "",
    var handPhone: String = "",
    var homeNumber: String = "",
    var salutation: String = "",
    var spouseEmailID: String = "",
    var spouseHandPhone: String = "",
    var spouseName: String = "",
    var spousePhonePrefix: String = "",
    var spouseSalutation: String = "",
)
