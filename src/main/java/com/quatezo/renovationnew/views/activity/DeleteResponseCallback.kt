/*
 * Handles the reply to the delete request, dismissing the progress dialog first whatever the
 * outcome. A body whose statusMessage is "UPDATED" opens a success dialog that cannot be
 * cancelled, so OK is the only way out, and OK calls the activity's sentToServer. Any other reply
 * shows an error toast, and a network failure shows nothing.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.DeleteResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteResponseCallback(val consumer: DeleteProcessConsumer) : Callback<DeleteResponse> {
    override fun onFailure(call: Call<DeleteResponse?>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<DeleteResponse?>, response: Response<DeleteResponse?>) {
        consumer.activity.progressdialog!!.dismiss()
        println("----$response")
        val deleteResponse = response.body()
        // Retrofit gives a null body for an HTTP error status, so such replies also take the toast
        // branch.
        if (deleteResponse != null && deleteResponse.statusMessage == "UPDATED") {
            val builder = AlertDialog.Builder(consumer.activity)
            builder.setTitle("Deleted")
            builder.setMessage("Deleted Successfully")

            builder.setIcon(R.drawable.ic_check_circle_black_24dp)


            builder.setPositiveButton("OK") { dialog, which ->

                consumer.activity.sentToServer()

            }

            val alertDialog = builder.create()
            alertDialog.setCancelable(false)
            alertDialog.show()
        } else {
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
