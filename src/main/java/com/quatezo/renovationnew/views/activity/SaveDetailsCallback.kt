/*
 * Handles the reply to the save-details request that SaveDetailsConsumer enqueues. Only a body
 * whose own statusCode field is 201 sends the consumer's version update to the activity's
 * sentToServer with "saved". Any other reply dismisses the progress dialog and shows an error
 * toast, and a transport failure only dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.ProjectProcessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveDetailsCallback(private val consumer: SaveDetailsConsumer) :
    Callback<ProjectProcessModel> {
    override fun onResponse(
        call: Call<ProjectProcessModel>,
        response: Response<ProjectProcessModel>
    ) {
        println("----$response")
        val responseBody = response.body()
        if (responseBody != null && responseBody.statusCode == 201) {
            consumer.activity.sentToServer(consumer.quotVersionUpdate, "saved")
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(
                consumer.activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onFailure(call: Call<ProjectProcessModel>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }
}
