/*
 * Carries a login result and user details; every field is defaulted, so no-argument construction
 * works.
 */
package com.quatezo.renovationnew.model

data class LoginResponse(
    val status:Int=0,
    val response:String="",
    val username:String="",
    val userType:String="",
    val userID:String="",
    var photo : String="",
    var displayname : String="",
    var emailID : String="",
    val mobilenumber : String="",
    val isDrVerified : String="",
    val gender : String="")
