/*
 * Handles the server's answer to the quotation version creation request that
 * VariationQuotVersionCreationConsumer sends. On a "CREATED" status it builds a QuotVersionUpdate
 * from the consumer's creation model and the returned version id. It also stamps that id onto the
 * pending variation details, then passes both to the activity's quotVersionUpdattion step with the
 * progress dialog still showing. Any other status dismisses the dialog and shows an error toast; a
 * network failure only dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VariationQuotVersionCreationCallback(
    private val consumer: VariationQuotVersionCreationConsumer
) : Callback<NetCreateVersion> {
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        this.consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<NetCreateVersion>,
        response: Response<NetCreateVersion>
    ) {
        println("----" + response)
        // A null body makes the safe call yield null, which is not "CREATED", so it takes the
        // error branch.
        if (response.body()?.statusMessage == "CREATED") {
            val quotVersionUpdate = QuotVersionUpdate()
            quotVersionUpdate.quotationStatus = consumer.quotVersionCreation.qStatus
            quotVersionUpdate.qStatus = consumer.quotVersionCreation.qStatus
            // qStatus from the creation model fills both status fields of the update.
            quotVersionUpdate.qversionID = response.body()!!.qVersionID
            quotVersionUpdate.userid = consumer.quotVersionCreation.userID
            quotVersionUpdate.quotationID = consumer.quotVersionCreation.quotationID
            quotVersionUpdate.totalPrice = consumer.quotVersionCreation.totalPrice
            quotVersionUpdate.salesPrice = consumer.quotVersionCreation.salesPrice
            // The details keep the version id as a string, while the update model takes it as
            // returned.
            consumer.sendVariationDetails.qversionID =
                java.lang.String.valueOf(response.body()!!.qVersionID)
            consumer.activity.quotVersionUpdattion(
                consumer.sendVariationDetails,
                quotVersionUpdate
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
