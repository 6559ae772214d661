/*
 * Runs LoginDetailsDao calls off the main thread with AsyncTask: one inserts a row, one deletes by
 * user id, one queries by remember flag. Each task class wraps exactly one DAO call in
 * doInBackground. Callers build a task and call execute(); only insertion has a helper that does
 * both.
 */
package com.quatezo.renovationnew.database

import android.os.AsyncTask

import androidx.annotation.NonNull

import com.quatezo.renovationnew.model.LoginDetails

class DatabaseInitializer {

    companion object {

        /**
         * Returns at once; the row is written later on a background thread, replacing any row it
         * conflicts with.
         */
        fun insertLoginDetailsAsync(
            @NonNull db: AppDatabase,
            @NonNull loginDetails: LoginDetails) {
            insertLoginDetailsItem(db, loginDetails).execute()
        }

        /**
         * Does the blocking insert and must therefore run off the main thread, as the task below
         * does.
         */
        private fun addLoginDetailsItem(
            db: AppDatabase,loginDetails: LoginDetails): LoginDetails {
            db.loginDetailsDao().insertAll(loginDetails)
            return loginDetails
        }

        /**
         * A single AsyncTask instance can execute only once, so each insert needs a new object.
         */
        class insertLoginDetailsItem(
            private val mDb: AppDatabase,
            private val loginDetails: LoginDetails) : AsyncTask<Void, Void, Void>() {

            override fun doInBackground(vararg params: Void?): Void? {
                addLoginDetailsItem(mDb,loginDetails)
                return null
            }
        }

        /**
         * Removes every row whose userID equals userId; the caller must call execute() for it to
         * run.
         */
        class deleteLoginDetailsItem(
            private val mDb: AppDatabase,
            private val userId: String): AsyncTask<Void, Void, Void>() {

            override fun doInBackground(vararg params: Void?): Void? {
                mDb.loginDetailsDao().DeleteUserDetails(userId)
                return null
            }
        }



        class getLoginDetails(
            private val mDb: AppDatabase,
            private val rememberId: String): AsyncTask<Void, Void, List<LoginDetails>>() {

            /**
             * The query runs here in the background; AsyncTask then hands the list to
             * onPostExecute on the main thread.
             */
            override fun doInBackground(vararg params: Void?): List<LoginDetails> {
                return mDb.loginDetailsDao().getLoginDetails(rememberId)
            }

            override fun onPostExecute(result: List<LoginDetails>) {
            }
        }

    }
}
