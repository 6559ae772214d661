/*
 * Sends netSubmitFirstModel as the first save request. If the server answers with statusMessage
 * "UPDATED", the second model goes on to getsubmitSecondToServer. Any other answer dismisses the
 * progress dialog and shows an error toast, while a failed request dismisses it without a message.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.DeleteResponse
import com.quatezo.renovationnew.model.NetSubmitFirstModel
import com.quatezo.renovationnew.model.NetSubmitSecondModel
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SubmitFirstConsumer(
    private val activity: CartActivity,
    private val remarksUpdateModel: NetSubmitFirstModel,
    private val netSubmitSecondModel: NetSubmitSecondModel
) : Consumer<Boolean> {

    override fun accept(aBoolean: Boolean?) {
        activity.postApi.setSubmitProcessOne(
            ApplicationSingleton.compIdValue,
            remarksUpdateModel
        )
            .enqueue(object : Callback<DeleteResponse> {


                override fun onFailure(call: Call<DeleteResponse>, t: Throwable) {
                    activity.progressdialog!!.dismiss()
                }

                override fun onResponse(
                    call: Call<DeleteResponse>,
                    response: Response<DeleteResponse>
                ) {

                    println("----$response")
                    // A non-2xx response has a null body, so the safe call yields null and the
                    // error branch runs. On success the dialog is not dismissed here.
                    if (response.body()?.statusMessage == "UPDATED") {
                        activity.getsubmitSecondToServer(netSubmitSecondModel)
                    } else {
                        activity.progressdialog!!.dismiss()
                        Toast.makeText(
                            activity.applicationContext,
                            "Sorry, Error Occurred",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }
}
