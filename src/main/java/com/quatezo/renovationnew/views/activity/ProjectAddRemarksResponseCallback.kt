/*
 * Handles the reply to the remarks submit started by AddRemarksSubmitConsumer, hiding the progress
 * dialog first. A CREATED status brings up a non-cancelable success dialog whose OK opens
 * MainActivity with isFrom set to Project and closes the current screens. Any other reply shows an
 * error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.MainActivity
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetQuotAdd
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProjectAddRemarksResponseCallback(
    /*add Remarks response callback*/
    private val consumer: AddRemarksSubmitConsumer) : Callback<NetQuotAdd> {
    /**
     * A failed call only hides the progress dialog; no message is shown.
     */
    override fun onFailure(call: Call<NetQuotAdd>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetQuotAdd>, response: Response<NetQuotAdd>) {
        consumer.activity.progressdialog!!.dismiss()
        println("----$response")
        val responseBody = response.body()
        // A null body gives null here, which is not "CREATED", so that case ends in the error
        // toast.
        if (responseBody?.statusMessage == "CREATED") {
            /*add alert dialog for added*/
            val dialogBuilder = AlertDialog.Builder(consumer.activity)
            dialogBuilder.setTitle("Success")
            dialogBuilder.setMessage("Saved Successfully")
            dialogBuilder.setIcon(R.drawable.ic_check_circle_black_24dp)
            dialogBuilder.setPositiveButton("OK") { di, i ->
                val intent = Intent(consumer.activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("isFrom", "Project")
                consumer.activity.startActivity(intent)
                // On API 16 and later, finishAffinity also closes the activities below this one
                // that share its affinity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    consumer.activity.finishAffinity()
                else
                    consumer.activity.finish()
            }
            val alert = dialogBuilder.create()
            alert.setCancelable(false)
            alert.show()
        } else {
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }

    }
}
