/*
 * Finishes the quotation version update request started by ActhostQuotVersionUpdateConsumer, which
 * supplies the activity, the action string and, through the activity, saveCount, activityList and
 * the progress dialog. The progress dialog is dismissed before any outcome is handled. An
 * "UPDATED" status leads to a non-cancelable dialog, worded "Saved" or "Updated" by action, whose
 * OK button marks the QuotationCountModel preferences as "Edit", opens QuotationCatrgoryActivity
 * and closes the current task's activities. Any other status shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetCreateVersion

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the version-update reply. On "UPDATED" it shows a success dialog, but only once
 * saveCount equals activityList.size. Otherwise it shows an error toast.
 */
internal class QuotVersionUpdateCallback(private val consumer: ActhostQuotVersionUpdateConsumer) : Callback<NetCreateVersion> {
    /**
     * A transport failure only hides the progress dialog; no toast or dialog is shown.
     */
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<NetCreateVersion>,
        response: Response<NetCreateVersion>
    ) {
        consumer.activity.progressdialog!!.dismiss()
        println("----$response")
        // The ?. call turns a missing body into null, which never equals "UPDATED", so an empty
        // reply takes the toast branch.
        if (response.body()?.statusMessage == "UPDATED") {
            // Only the exact string "saved" selects this wording; any other action, including
            // null, takes the "Updated" branch, which runs the same steps.
            if (consumer.action == "saved") {
                // When saveCount differs from activityList.size, no dialog appears and the activity stays
                // open.
                if (consumer.activity.saveCount == consumer.activity.activityList.size) {
                    val builder = AlertDialog.Builder(
                        consumer.activity
                    )
                    builder.setTitle("Success")
                    builder.setMessage("Saved Successfully")
                    builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                    builder.setPositiveButton("OK") { dialog, which ->
                        dialog.dismiss()
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next screen can read "Edit" right away.
                        val editor =
                            consumer.activity.getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE).edit()
                        editor.putString("activity", "Edit")
                        editor.apply()
                        val intent = Intent(
                            consumer.activity,
                            QuotationCatrgoryActivity::class.java
                        )
                        intent.putExtra("fromActivity", "fromDetails")
                        consumer.activity.startActivity(intent)
                        // finishAffinity, available from API 16, closes this activity and the ones
                        // below it in the same task; older versions close only this activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            consumer.activity.finishAffinity()
                        } else {
                            consumer.activity.finish()
                        }
                    }
                    val dialog = builder.create()
                    // With cancel disabled, back press and outside touches cannot close the
                    // dialog, so OK, which always navigates away, is the only exit.
                    dialog.setCancelable(false)
                    dialog.show()
                }
            } else {
                // Example: with saveCount 2 and three rows in activityList, nothing is shown and
                // the already hidden progress dialog leaves the screen as it was.
                if (consumer.activity.saveCount == consumer.activity.activityList.size) {
                    val builder = AlertDialog.Builder(
                        consumer.activity
                    )
                    builder.setTitle("Updated")
                    builder.setMessage("Updated Successfully")
                    builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                    builder.setPositiveButton("OK") { dialog, which ->
                        dialog.dismiss()
                        val editor =
                            consumer.activity.getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE).edit()
                        editor.putString("activity", "Edit")
                        editor.apply()
                        val intent = Intent(
                            consumer.activity,
                            QuotationCatrgoryActivity::class.java
                        )
                        intent.putExtra("fromActivity", "fromDetails")
                        consumer.activity.startActivity(intent)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            consumer.activity.finishAffinity()
                        } else {
                            consumer.activity.finish()
                        }
                    }
                    val dialog = builder.create()
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        } else {
            // This repeats the dismissal from the start of onResponse; dismissing a dialog that is
            // not showing does nothing.
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(
                consumer.activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
