/*
 * Holds one doctor's profile as an immutable value object that can be passed through Java object
 * serialization.
 */
package com.quatezo.renovationnew.model

import java.io.Serializable

/**
 * Every property is a non-null String, so each must be supplied on construction and any conversion
 * is left to callers. Equality, hashCode, copy and toString cover all of them. No serialVersionUID
 * is declared, so the JVM derives one from the class shape, and adding or removing fields changes
 * it.
 */
data class DoctorProfiledetail(
    val Address: String,
    val Age: String,
    val Awards: String,
    val CheckOutPreferenceFromWalletToAccount: String,
    val ConsulatationFeesWithServiceCharge: String,
    val ConsultingInstituitions: String,
    val DOB: String,
    val DoctorID: String,
    val Education: String,
    val EmailID: String,
    val Experience: String,
    val FirstName: String,
    val FreeReviewVisitDaysCount: String,
    val Gender: String,
    val IsActive: String,
    val LanguagePreference: String,
    val LastName: String,
    val LastOnline: String,
    val MemberShips: String,
    val MobileNumber: String,
    val NAME: String,
    val OnlineConsultationCharges: String,
    val PhoneNumber: String,
    val Photo: String,
    val Pincode: String,
    val PromotionalSMSAlert: String,
    val Qualification: String,
    val RegNumber: String,
    val Region: String,
    val Registrations: String,
    val SMSAlertOnIndividualPatientAppointment: String,
    val ServiceChargeAmount: String,
    val Services: String,
    val Specialisation: String,
    val StateCode: String,
    val UpdatedBy: String,
    val UpdatedDateTime: String,
    val UserName: String
) : Serializable
