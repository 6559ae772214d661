/*
 * Handles the reply to one batch request from ActhostSentToServerConsumer, whose index identifies
 * the batch. On success the progress dialog is hidden only for the batch whose index equals
 * activityList.size, so it stays visible while earlier batches reply. That last batch shows a
 * non-cancelable success dialog leading back to QuotationCatrgoryActivity. A non-201 reply from
 * any batch hides the progress dialog and shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ProjectProcessModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the result of one batch. Only the call whose index equals activityList.size ends the flow with
 * the success dialog.
 */
internal class SentToServerCallback(private val consumer: ActhostSentToServerConsumer) : Callback<ProjectProcessModel> {
    /**
     * A failure in any batch hides the progress dialog, even though replies for other batches may
     * still arrive and run this callback.
     */
    override fun onFailure(call: Call<ProjectProcessModel>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<ProjectProcessModel>,
        response: Response<ProjectProcessModel>
    ) {
        if (response.body()?.statusCode == 201) {
            // Example: with three rows in activityList, a successful reply with index 3 shows the
            // dialog, and replies with any other index return without changing the screen.
            if (consumer.index == consumer.activity.activityList.size) {
                consumer.activity.progressdialog!!.dismiss()
                val builder = AlertDialog.Builder(
                    consumer.activity
                )
                builder.setTitle("Success")
                builder.setMessage("Saved Successfully")
                builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                // This handler does not dismiss the dialog itself; it relies on the activity
                // closing after startActivity.
                builder.setPositiveButton("OK") { dialog, which ->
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
                // With cancel disabled, only OK can close the dialog, and OK always leaves the
                // screen.
                dialog.setCancelable(false)
                dialog.show()
            }
        } else {
            // An error in any batch ends the visible progress at once; later successful replies
            // that are not the last change nothing on screen.
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(
                consumer.activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
