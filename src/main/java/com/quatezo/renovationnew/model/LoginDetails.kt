/*
 * Room table row for a saved login, keyed by userID so each user has at most one row.
 */
package com.quatezo.renovationnew.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
 data class LoginDetails(
        @PrimaryKey
        var userID: String = "",
        var Password: String = "",
        var CompID : String= "",
        @set:JvmName("setIsRemember")
        var isRemember: String = "")
