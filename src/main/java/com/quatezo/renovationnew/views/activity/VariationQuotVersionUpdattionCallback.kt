/*
 * Handles the answer to a version update request. On "UPDATED" it continues with the same
 * variation details and version update, keeping the progress dialog showing. It calls saveToServer
 * when the activity's fromValue equals "Add" and updateServer for any other value, including null.
 * Any other status dismisses the dialog and shows an error toast; a network failure only dismisses
 * it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VariationQuotVersionUpdattionCallback(
    private val consumer: VariationQuotVersionUpdattionConsumer
) : Callback<NetCreateVersion> {
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        this.consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<NetCreateVersion>,
        response: Response<NetCreateVersion>
    ) {
        println("----" + response)
        if (response.body()?.statusMessage == "UPDATED") {
            // a new variation is saved, an existing one is updated
            if (consumer.activity.fromValue.equals("Add")) {
                consumer.activity.saveToServer(
                    consumer.sendVariationDetails,
                    consumer.quotVersionUpdate
                )
            } else {
                consumer.activity.updateServer(
                    consumer.sendVariationDetails,
                    consumer.quotVersionUpdate
                )
            }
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
