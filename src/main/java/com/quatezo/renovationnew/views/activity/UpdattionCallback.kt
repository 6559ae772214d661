/*
 * Handles the reply to the version update that UpdattionConsumer enqueues. On "UPDATED" it passes
 * the consumer's formula model and update to the activity's next server call and keeps the dialog
 * open. A null body or any other status closes the dialog and shows a toast, while a failure only
 * closes it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdattionCallback (private val consumer: UpdattionConsumer) : Callback<NetCreateVersion> {

        override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
            consumer.activity.progressdialog!!.dismiss()
        }

        override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
            println("----$response")
            if (response.body()?.statusMessage.equals("UPDATED")) {

                // A fromValue of "Add" goes to saveToServer, and any other value goes to
                // updateServer.
                if(consumer.activity.fromValue.equals("Add")){
                    consumer.activity.saveToServer(consumer.sendQVActivityFormulaModel,consumer.quotVersionUpdate)
                }else{
                    consumer.activity.updateServer(consumer.sendQVActivityFormulaModel,consumer.quotVersionUpdate)
                }
            } else {
                consumer.activity.progressdialog!!.dismiss()
                Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
            }

        }

    }
