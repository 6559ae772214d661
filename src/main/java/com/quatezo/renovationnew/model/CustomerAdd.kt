/*
 * A smaller mutable customer record with phone prefix, address, ID and name, all defaulted so it
 * can be built empty.
 */
package com.quatezo.renovationnew.model

data class CustomerAdd(
    var custPhonePrefix: String = "",
    var customerAddress: CustomerAddressAdd = CustomerAddressAdd(),
    var customerID: String = "",
    var customerName: String = ""
    )
