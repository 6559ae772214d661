/*
 * Handles the reply to the version update that DraftConsumer enqueues. An "UPDATED" status hands
 * the consumer's formula model and update to getDetailsServer and leaves the progress dialog open.
 * A null body or any other status dismisses the dialog and shows a toast, while a failure only
 * dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DraftCallback (private val consumer: DraftConsumer) : Callback<NetCreateVersion> {

        override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
            consumer.activity.progressdialog!!.dismiss()
        }

        override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
            println("----$response")
            if (response.body()?.statusMessage.equals("UPDATED")) {
                consumer.activity.getDetailsServer(consumer.sendQVActivityFormulaModel,consumer.quotVersionUpdate)
            } else {
                consumer.activity.progressdialog!!.dismiss()
                Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
            }

        }

    }
