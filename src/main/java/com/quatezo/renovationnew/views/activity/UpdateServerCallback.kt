/*
 * Handles the server's reply to the detail update that UpdateServerConsumer sends. Whether the
 * call fails or gets a reply, it dismisses the activity's progress dialog. When the body's
 * statusMessage is "UPDATED", it shows a success dialog whose OK button stores "Edit" in
 * preferences and opens QuotationCatrgoryActivity; any other reply shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ProjectProcessModel1

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateServerCallback(val consumer: UpdateServerConsumer) : Callback<ProjectProcessModel1> {
    override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse( call: Call<ProjectProcessModel1>,  response: Response<ProjectProcessModel1>) {

        consumer.activity.progressdialog!!.dismiss()
        println("----" + response)
        // A null body makes the safe call yield null, and null.equals("UPDATED") is false in
        // Kotlin, so an empty or error response goes to the toast branch.
        if (response.body()?.statusMessage.equals("UPDATED")) {
            val builder_success: AlertDialog.Builder = AlertDialog.Builder(consumer.activity)
            builder_success.setTitle("Updated")
            builder_success.setMessage("Updated Successfully")
            builder_success.setIcon(R.drawable.ic_check_circle_black_24dp)
            builder_success.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                val editor_activity: SharedPreferences.Editor = consumer.activity.getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE).edit()
                editor_activity.putString("activity","Edit")
                editor_activity.apply()

                val intent_category = Intent(consumer.activity, QuotationCatrgoryActivity::class.java)
                intent_category.putExtra("fromActivity","fromDetails")
                consumer.activity.startActivity(intent_category)

                // finishAffinity needs API 16 or higher; it also closes the activities below this
                // one in the task, so Back cannot return to the edit screens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    consumer.activity.finishAffinity()
                else consumer.activity.finish()
            })
            val alert_success: AlertDialog = builder_success.create()
            // Not cancelable, so OK is the only way out of the dialog, and OK always runs the
            // navigation.
            alert_success.setCancelable(false)
            alert_success.show()
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
