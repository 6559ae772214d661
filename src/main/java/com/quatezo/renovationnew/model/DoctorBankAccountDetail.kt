/*
 * Immutable record of one bank account; every field, including IsValidated, is a String.
 */
package com.quatezo.renovationnew.model

import java.io.Serializable

data class DoctorBankAccountDetail(
    val AccountHolderName: String,
    val AccountNo: String,
    val BankName: String,
    val BranchName: String,
    val IFSCCode: String,
    val IsValidated: String
) : Serializable
