/*
 * Handles the reply to the draft version update sent by QuotVersionUpdattionDraftConsumer. On an
 * UPDATED status it passes the consumer's stored formula rows and update payload, unchanged, to
 * the activity's getDetailsServer. Any other reply, including a null body, dismisses the progress
 * dialog and shows an error toast. A transport failure only dismisses the dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast

import com.quatezo.renovationnew.model.NetCreateVersion

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionUpdattionDraftCallback(private val consumer: QuotVersionUpdattionDraftConsumer) : Callback<NetCreateVersion> {

    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()

    }

    override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
        println("----$response")
        if (response.body()?.statusMessage == "UPDATED")
        {

            consumer.activity.getDetailsServer(consumer.sendQVActivityFormulaModel, consumer.quotVersionUpdate)
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
