/*
 * Handles the version-update reply. On statusMessage "UPDATED" it forwards the consumer's
 * sendQVActivityFormulaModel and quotVersionUpdate to the activity: saveToServer when the
 * activity's from equals "Activity", and updateServer for any other value. The progress dialog is
 * left open for that call. Other replies dismiss the dialog and show an error toast, and a
 * transport failure only dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionUpdattionResponseCallback(private val consumer: DetailsQuotVersionUpdattionConsumer) :
    Callback<NetCreateVersion> {
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
        println("----$response")
        if (response.body()?.statusMessage == "UPDATED") {
            if (consumer.activity.from == "Activity") {
                consumer.activity.saveToServer(
                    consumer.sendQVActivityFormulaModel,
                    consumer.quotVersionUpdate
                )
            } else {
                consumer.activity.updateServer(
                    consumer.sendQVActivityFormulaModel,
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
