/*
 * Handles the server reply to a quotation-version creation request. On a CREATED status it builds
 * a QuotVersionUpdate from the consumer's stored creation request and the version ID the server
 * returns. It then writes that ID onto each formula row and passes the rows and the update to the
 * activity's quotVersionUpdattion. Any other reply hides the progress dialog and shows an error
 * toast.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast

import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionUpdate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionCreationCallback(private val consumer: ActhostQuotVersionCreationConsumer) : Callback<NetCreateVersion> {

    /**
     * A transport failure only dismisses the progress dialog, and no message is shown.
     */
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()

    }

    override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
        println("----$response")
        // A null body, as Retrofit returns for a non-2xx response, does not equal "CREATED", so it
        // takes the error branch.
        if (response.body()?.statusMessage == "CREATED")
        {

            val quotVersionUpdate = QuotVersionUpdate()
            // Both status fields get the creation request's qStatus.
            quotVersionUpdate.quotationStatus= consumer.quotVersionCreation.qStatus
            quotVersionUpdate.qStatus= consumer.quotVersionCreation.qStatus
            quotVersionUpdate.qversionID= response.body()!!.qVersionID
            quotVersionUpdate.userid= consumer.quotVersionCreation.userID
            quotVersionUpdate.quotationID= consumer.quotVersionCreation.quotationID
            quotVersionUpdate.totalPrice= consumer.quotVersionCreation.totalPrice
            quotVersionUpdate.salesPrice= consumer.quotVersionCreation.salesPrice



            // Both version-ID fields of each row get the new ID. An empty list leaves nothing to
            // update, but the update call below still runs.
            for (i in 0 until consumer.sendQVActivityFormulaModel.size) {

                consumer.sendQVActivityFormulaModel[i].qversionID = response.body()!!.qVersionID
                consumer.sendQVActivityFormulaModel[i].quotationVersionID = response.body()!!.qVersionID
            }


            consumer.activity.quotVersionUpdattion(consumer.sendQVActivityFormulaModel, quotVersionUpdate)
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
