/*
 * Declares the Room operations on the LoginDetails table: delete by userID, select by isRemember,
 * and an insert that overwrites rows on conflict.
 */
package com.quatezo.renovationnew.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.quatezo.renovationnew.model.LoginDetails

@Dao
interface LoginDetailsDao {
    @Query("DELETE FROM LoginDetails where userID =:userId")
    fun DeleteUserDetails(userId:String)

    /**
     * The flag is compared as a string; when no row matches, the result is an empty list, not
     * null.
     */
    @Query("SELECT * FROM LoginDetails where isRemember =:rememberId")
    fun getLoginDetails(rememberId: String): List<LoginDetails>

    // existing rows are replaced on conflict
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg loginDetails: LoginDetails)
}
