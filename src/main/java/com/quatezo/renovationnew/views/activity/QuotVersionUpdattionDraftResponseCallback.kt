/*
 * Handles the draft-update reply. A body with statusMessage "UPDATED" passes the consumer's
 * sendQVActivityFormulaModel and quotVersionUpdate to the activity's getDetailsServer and leaves
 * the progress dialog open. Any other reply, or a null body, dismisses the dialog and shows an
 * error toast. A transport failure only dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionUpdattionDraftResponseCallback(private val consumer: DetailsQuotVersionUpdattionDraftConsumer) :
    Callback<NetCreateVersion> {
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
        println("----$response")
        if (response.body()?.statusMessage == "UPDATED") {
            consumer.activity.getDetailsServer(
                consumer.sendQVActivityFormulaModel,
                consumer.quotVersionUpdate
            )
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
