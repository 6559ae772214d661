/*
 * Handles the reply to the saveGroupDetails request enqueued by SaveToServerConsumer, reaching the
 * activity through that consumer. Both the failure path and the response path hide the progress
 * dialog first. A body with statusCode 201 shows a non-cancelable success dialog whose OK button
 * marks the QuotationCountModel preferences as "Edit", opens QuotationCatrgoryActivity and closes
 * the task's activities; any other code, or a missing body, shows an error toast.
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

internal class SaveToServerCallback(private val consumer: SaveToServerConsumer) : Callback<ProjectProcessModel> {
    /**
     * A failed call only hides the progress dialog; no message is shown.
     */
    override fun onFailure(call: Call<ProjectProcessModel>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<ProjectProcessModel>,
        response: Response<ProjectProcessModel>
    ) {
        consumer.activity.progressdialog!!.dismiss()
        println("----$response")
        // Only the statusCode inside the body is checked, not the HTTP status; a null body yields
        // null, which never equals 201.
        if (response.body()?.statusCode == 201) {
            val builder = AlertDialog.Builder(
                consumer.activity
            )
            builder.setTitle("Success")
            builder.setMessage("Saved Successfully")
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
                // QuotationCatrgoryActivity receives "fromDetails" as the fromActivity extra, the
                // same value the other save callbacks send.
                intent.putExtra("fromActivity", "fromDetails")
                consumer.activity.startActivity(intent)
                // From API 16 finishAffinity closes every activity below this one in the task;
                // older versions close only this activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    consumer.activity.finishAffinity()
                } else {
                    consumer.activity.finish()
                }
            }
            val dialog = builder.create()
            // Back press and outside touches cannot close the dialog, so the user must press OK
            // and leave the screen.
            dialog.setCancelable(false)
            dialog.show()
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(
                consumer.activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
