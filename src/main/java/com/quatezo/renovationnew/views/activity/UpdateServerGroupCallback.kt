/*
 * Reports the result of a group-details update sent by UpdateServerGroupConsumer. It dismisses the
 * progress dialog at once. On an "UPDATED" status it shows a success dialog whose OK button marks
 * the quotation flow as an edit and reopens the category screen. Any other status shows an error
 * toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ProjectProcessModel1
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateServerGroupCallback(val consumer: UpdateServerGroupConsumer): Callback<ProjectProcessModel1> {
  override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
      // A network failure only closes the progress dialog and shows no message.
      consumer.activity.progressdialog!!.dismiss()
  }

  override fun onResponse(call: Call<ProjectProcessModel1>, response: Response<ProjectProcessModel1>) {
        consumer.activity.progressdialog!!.dismiss()
        println("----"+response)
        // A null body makes the safe call yield null, and null does not equal "UPDATED", so it
        // falls to the error branch.
        if (response.body()?.statusMessage.equals("UPDATED")) {
            val alertDialog = AlertDialog.Builder(consumer.activity)
            alertDialog.setTitle("Updated")
            alertDialog.setMessage("Updated Successfully")
            alertDialog.setIcon(R.drawable.ic_check_circle_black_24dp)
            alertDialog.setPositiveButton("OK") { dialog, which ->
                dialog.dismiss()
                // OK writes "Edit" under "activity" in the QuotationCountModel preferences before
                // navigating, so the next screen can read that mode.
                val editor = consumer.activity.getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE).edit()
                editor.putString("activity", "Edit")
                editor.apply()

                val intent = Intent(consumer.activity, QuotationCatrgoryActivity::class.java)
                intent.putExtra("fromActivity", "fromDetails")
                consumer.activity.startActivity(intent)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // finishAffinity closes every activity in this task below the new screen, and
                    // finish is used instead below API 16.
                    consumer.activity.finishAffinity()
                } else {
                    consumer.activity.finish()
                }
            }
            val alert = alertDialog.create()
            // With the dialog not cancelable, OK is the only way to dismiss it, so the navigation
            // always runs.
            alert.setCancelable(false)
            alert.show()
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }

    }
}
