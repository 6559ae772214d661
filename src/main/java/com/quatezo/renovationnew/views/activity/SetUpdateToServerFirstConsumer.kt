/*
 * Submits the remarks update to the server each time the Rx stream emits, and chains into
 * quotation version creation on the activity only when the reply's status message is exactly
 * "UPDATED". Any other outcome dismisses the activity's progress dialog, which must be non-null by
 * then or the !! throws.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.DeleteResponse
import com.quatezo.renovationnew.model.NetSubmitFirstModel
import com.quatezo.renovationnew.model.QuotVersionCreation

import io.reactivex.functions.Consumer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SetUpdateToServerFirstConsumer(private val activity: CartActivity, private val remarksUpdateModel: NetSubmitFirstModel, private val quotVersionCreation: QuotVersionCreation) : Consumer<Boolean> {

    override fun accept(s: Boolean) {
        activity.postApi.setSubmitProcessOne(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(object : Callback<DeleteResponse> {
            override fun onFailure(call: Call<DeleteResponse>, t: Throwable) {
                // A network or conversion failure only closes the dialog and shows the user no
                // message.
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<DeleteResponse>, response: Response<DeleteResponse>) {
                println("----$response")
                // An error response has no body; treat it like any other failure
                if (response.body()?.statusMessage == "UPDATED") {

                    // The progress dialog is not dismissed on this path, so it stays up while
                    // version creation runs.
                    activity.quotVersionCreation(quotVersionCreation)

                } else {
                    // This covers a missing body as well as any other status text, for example
                    // "FAILED".
                    activity.progressdialog!!.dismiss()
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
