/*
 * When the upstream RxJava stream emits, sends the draft version update through the activity's
 * postApi with the company id from ApplicationSingleton; the emitted Boolean is not read.
 * Retrofit's enqueue runs the request asynchronously and reports back through the callback. An
 * UPDATED status hands both request objects on to getDetailsServer, and any other outcome
 * dismisses the progress dialog and shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.SendVariationDetails
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DraftUpdateConsumer(private val activity: QuotationVariationCostActivity, private val quotVersionUpdate: QuotVersionUpdate, private val sendVariationDetails: SendVariationDetails) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean?) {
        activity.postApi.versionUpdation(ApplicationSingleton.compIdValue, quotVersionUpdate).enqueue(object : Callback<NetCreateVersion> {
            override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
                // A network failure only closes the dialog, with no message, unlike the error
                // branch below.
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
                println("----$response")
                // Retrofit returns a null body for unsuccessful HTTP responses; those take the
                // error branch.
                if (response.body()?.statusMessage=="UPDATED") {
                    // The progress dialog is not dismissed on this path, so it stays shown while
                    // getDetailsServer continues.
                    activity.getDetailsServer(sendVariationDetails, quotVersionUpdate)
                } else {
                    activity.progressdialog!!.dismiss()
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
