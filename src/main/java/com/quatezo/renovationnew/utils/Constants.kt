/*
 * Shared compile-time string constants for a database name, an API base URL, a set of identifiers
 * and a notification channel id.
 */
package com.quatezo.renovationnew.utils

const val DATABASE_NAME = "renovation-db"
const val API_URL="http://203.0.113.10:8088/api/"

/**
 * The values mix letter cases and do not always match their constant names, so any string compared
 * against them must match the value exactly as written.
 */
const val REMOVECALLVIEW = "removeCallview"
const val GETCALLDETAILS = "GETCALLDETAILS"
const val REMOVECALLDETAILS = "REMOVECALLDETAILS"
const val SENDPRESCRIPTION = "sendprescdata"
const val PATIENTREQUEST = "PATIENTREQUEST"
const val PATIENTREQUESTSTATUS = "PATIENTREQUESTSTATUS"
const val UPDATEFCMTOKEN = "updatefcmtoken"
const val PHARMACYSTOCKCHANGE = "PHARMACYSTOCKCHANGE"
const val NEWAPPOINTMENT = "NEWAPPOINTMENT"
const val CALLAUTHORIZATION="callAuthorization"
const val JOINQUEUENOTIFICATION="JOINQUEUENOTIFICATION"
const val REVIEWREMINDER="REVIEWREMINDER"
const val SYNCLOG = "SYNCLOG"


/**
 * Being const, this id can be used anywhere a compile-time string is needed.
 */
const val DOCTOR_REQUEST_NOTIFICATION_CHANNEL =
    "doctor_request_notification"
