/*
 * Handles the reply to the update-details request that UpdateDetailsConsumer enqueues. Success
 * depends only on the body's statusMessage equalling "UPDATED" exactly, and then the consumer's
 * version update goes to the activity's sentToServer with "updated". Any other reply dismisses the
 * progress dialog and shows an error toast, and a transport failure only dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.ProjectProcessModel1
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateDetailsCallback(private val consumer: UpdateDetailsConsumer) :
    Callback<ProjectProcessModel1> {
    override fun onResponse(
        call: Call<ProjectProcessModel1>,
        response: Response<ProjectProcessModel1>
    ) {
        println("----$response")
        val responseBody = response.body()
        if (responseBody != null && responseBody.statusMessage == "UPDATED") {
            consumer.activity.sentToServer(consumer.quotVersionUpdate, "updated")
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(
                consumer.activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }
}
