/*
 * On each call, posts a request to create a new quotation version for the current company id. If
 * the server's status is "CREATED", it builds a QuotVersionUpdate from the request's fields plus
 * the server-assigned version id and passes it to activity.quotVersionNewUpdattion, which carries
 * on the save. The progress dialog stays open on that path for the next step. A transport failure
 * or any other status dismisses the dialog, and the non-"CREATED" case also shows a toast.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.QuotVersionUpdate
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionCreationConsumer(private val activity: CartActivity, private val quotVersionCreation: QuotVersionCreation)
    : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // Push the new version of the quotation
        activity.postApi.versionCreation(ApplicationSingleton.compIdValue, quotVersionCreation).enqueue(object : Callback<NetCreateVersion>{
            // A network failure only closes the progress dialog; no message reaches the user.
            override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
                System.out.println("----" + response)
                // The safe call sends a null body, such as from an error status code, to the else
                // branch.
                if (response.body()?.statusMessage == "CREATED") {
                    val quotVersionUpdate = QuotVersionUpdate()
                    // Both status fields receive the same qStatus value from the creation request.
                    quotVersionUpdate.quotationStatus = quotVersionCreation.qStatus
                    quotVersionUpdate.qStatus = quotVersionCreation.qStatus
                    // The check above has already confirmed that the body is not null.
                    quotVersionUpdate.qversionID = response.body()!!.qVersionID
                    quotVersionUpdate.userid = quotVersionCreation.userID
                    quotVersionUpdate.quotationID = quotVersionCreation.quotationID
                    quotVersionUpdate.totalPrice = quotVersionCreation.totalPrice
                    quotVersionUpdate.salesPrice = quotVersionCreation.salesPrice
                    // Update the newly created version
                    activity.quotVersionNewUpdattion(quotVersionUpdate)
                } else {
                    // The dialog is dismissed only here, because the success branch leaves it up
                    // for the update call.
                    activity.progressdialog!!.dismiss()
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
