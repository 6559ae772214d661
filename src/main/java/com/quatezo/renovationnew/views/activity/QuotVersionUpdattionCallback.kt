/*
 * Handles the reply to a quotation-version update. On an UPDATED status it copies the returned
 * version ID onto each formula row and sends each row in its own call. It uses saveToServer when
 * the activity's from equals "Activity" and updateServer otherwise. Any other reply dismisses the
 * progress dialog and shows an error toast, while a transport failure only dismisses the dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast

import com.quatezo.renovationnew.model.NetCreateVersion

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionUpdattionCallback(private val consumer: QuotVersionUpdattionConsumer) : Callback<NetCreateVersion> {

    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()

    }

    override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
        println("----$response")
        if (response.body()?.statusMessage == "UPDATED")
        {
            if (consumer.activity.from.equals("Activity")) {
                // saveCount is reset to 0 and then rises by one for each row, so after the loop it
                // equals the list size; three rows give 3.
                consumer.activity.saveCount = 0
                for (i in 0 until consumer.sendQVActivityFormulaModel.size) {
                    consumer.activity.saveCount = consumer.activity.saveCount + 1
                    consumer.sendQVActivityFormulaModel[i].qversionID = response.body()!!.qVersionID
                    consumer.activity.saveToServer(consumer.sendQVActivityFormulaModel[i], consumer.quotVersionUpdate)
                }
            } else {
                // This branch takes the same per-row steps, but it sends each row with
                // updateServer instead.
                consumer.activity.saveCount = 0
                for (i in 0 until consumer.sendQVActivityFormulaModel.size) {
                    consumer.activity.saveCount = consumer.activity.saveCount + 1
                    consumer.sendQVActivityFormulaModel[i].qversionID = response.body()!!.qVersionID
                    consumer.activity.updateServer(consumer.sendQVActivityFormulaModel[i], consumer.quotVersionUpdate)
                }
            }
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
