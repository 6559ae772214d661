/*
 * Handles the reply to the final version update sent by QuotVersionUpdattionFinalConsumer. It
 * first dismisses the activity's progress dialog. On statusMessage "UPDATED" it then shows a
 * non-cancelable success dialog. That dialog's OK button stores "Edit" under the "activity" key of
 * the "QuotationCountModel" preferences and opens QuotationCatrgoryActivity with fromActivity set
 * to "fromDetails". Any other reply shows an error toast, and a transport failure only dismisses
 * the dialog.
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

internal class QuotVersionUpdattionFinalResponseCallback(private val consumer: QuotVersionUpdattionFinalConsumer) :
    Callback<NetCreateVersion> {
    /**
     * A network or conversion failure dismisses the dialog and shows the user no message.
     */
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
        // This runs before the status check, so the dialog closes on both success and error
        // replies.
        consumer.activity.progressdialog!!.dismiss()
        println("----$response")
        if (response.body()?.statusMessage == "UPDATED") {
            // action only picks the dialog text. "saved" shows "Saved Successfully"; any other value
            // shows "Updated Successfully". Both OK handlers do the same thing.
            if (consumer.action == "saved") {
                // The builder takes the activity itself, not the application context, because an
                // AlertDialog needs an activity window.
                val alertDialog = AlertDialog.Builder(consumer.activity)
                alertDialog.setTitle("Success")
                alertDialog.setMessage("Saved Successfully")
                alertDialog.setIcon(R.drawable.ic_check_circle_black_24dp)
                alertDialog.setPositiveButton(
                    "OK"
                ) { di, i ->

                    val editor =
                        consumer.activity.getSharedPreferences(
                            "QuotationCountModel",
                            Context.MODE_PRIVATE
                        ).edit()
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the activity started next can already read "Edit".
                    editor.putString("activity", "Edit")
                    editor.apply()
                    val intent = Intent(
                        consumer.activity,
                        QuotationCatrgoryActivity::class.java
                    )
                    intent.putExtra("fromActivity", "fromDetails")
                    consumer.activity.startActivity(intent)
                    // finishAffinity exists from API 16 (JELLY_BEAN). It closes this activity and
                    // those below it in the task with the same affinity, so Back does not return
                    // to them. Older versions finish only this activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        consumer.activity.finishAffinity()
                    } else {
                        consumer.activity.finish()
                    }
                }
                val alert = alertDialog.create()
                alert.setCancelable(false) // This blocks the 'BACK' button
                alert.show()
            } else {
                val alertDialog = AlertDialog.Builder(consumer.activity)
                alertDialog.setTitle("Updated")
                alertDialog.setMessage("Updated Successfully")
                alertDialog.setIcon(R.drawable.ic_check_circle_black_24dp)
                alertDialog.setPositiveButton(
                    "OK"
                ) { di, i ->

                    val editor =
                        consumer.activity.getSharedPreferences(
                            "QuotationCountModel",
                            Context.MODE_PRIVATE
                        ).edit()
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
                val alert = alertDialog.create()
                alert.setCancelable(false) // This blocks the 'BACK' button
                alert.show()
            }
        } else {
            consumer.activity.progressdialog!!.dismiss()
            // This branch is reached for a null body or for any statusMessage other than
            // "UPDATED".
            Toast.makeText(
                consumer.activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
