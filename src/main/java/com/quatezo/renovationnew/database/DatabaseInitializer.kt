package com.quatezo.renovationnew.database

import android.os.AsyncTask

import androidx.annotation.NonNull

import com.quatezo.renovationnew.model.LoginDetails

class DatabaseInitializer {

    companion object {

        /**
         * Returns at once; the insert runs on an AsyncTask background thread, and the caller gets
         * no completion signal.
         */
        fun insertOnlinTimeAsync(
            @NonNull db: AppDatabase,
            @NonNull medMasterModel: LoginDetails) {
            insertCallSynchrnously(db, medMasterModel).execute()
        }

        /**
         * Returns the same item it was given, unchanged.
         */
        private fun addCallLogItem(
            db: AppDatabase,callLogItem: LoginDetails): LoginDetails {
            db.loginDetailsDao().insertAll(callLogItem)
            return callLogItem
        }

        class insertCallSynchrnously(
            private val mDb: AppDatabase,
            private val callLogItem: LoginDetails) : AsyncTask<Void, Void, Void>() {

            /**
             * Room rejects queries on the main thread unless told otherwise, so the insert runs
             * here.
             */
            override fun doInBackground(vararg params: Void?): Void? {
                addCallLogItem(mDb,callLogItem)
                return null
            }
        }

        /**
         * Removes every row whose userID equals callId; the caller must call execute() for it to
         * run.
         */
        class deleteLoginDetailsItem(
            private val mDb: AppDatabase,
            private val callId: String): AsyncTask<Void, Void, Void>() {

            override fun doInBackground(vararg params: Void?): Void? {
                mDb.loginDetailsDao().DeleteUserDetails(callId)
                return null
            }
        }



        /**
         * Fetches rows whose isRemember equals rememberId on a background thread.
         */
        class getLoginDetails(
            private val mDb: AppDatabase,
            private val rememberId: String): AsyncTask<Void, Void, List<LoginDetails>>() {

            override fun doInBackground(vararg params: Void?): List<LoginDetails> {
                return mDb.loginDetailsDao().getPrescription(rememberId)
            }

            override fun onPostExecute(result: List<LoginDetails>) {
            }
        }

    }
}
