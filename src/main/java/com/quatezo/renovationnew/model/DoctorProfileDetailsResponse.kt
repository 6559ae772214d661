/*
 * Bundles lists of bank accounts, profile details and three timing shapes into one Serializable
 * object; any list may be empty.
 */
package com.quatezo.renovationnew.model

import java.io.Serializable

data class DoctorProfileDetailsResponse(
    val doctorBankAccountDetails: List<DoctorBankAccountDetail>,
    val doctorProfiledetails: List<DoctorProfiledetail>,
    val doctorTiming: List<DoctorTiming>,
    val doctorTimingDetail: List<DoctorTimingDetail>,
    val doctorTimingEdit: List<DoctorTimingEdit>
) : Serializable
