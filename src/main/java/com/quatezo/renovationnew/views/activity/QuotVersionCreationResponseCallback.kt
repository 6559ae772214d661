/*
 * Handles the reply to the version-creation request. When the body's statusMessage is "CREATED",
 * it builds a QuotVersionUpdate from the request data held on the consumer plus the server's new
 * qVersionID, writes that ID into the consumer's sendQVActivityFormulaModel, and passes both to
 * the activity's quotVersionUpdattion. Any other reply, including a null body, dismisses the
 * activity's progress dialog and shows an error toast. A transport failure only dismisses the
 * dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionCreationResponseCallback(private val consumer: DetailsQuotVersionCreationConsumer) :
    Callback<NetCreateVersion> {
    override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
        println("----$response")
        // The ?. call sends a null body to the else branch, so the !! reads below rely on this
        // check having found a body.
        if (response.body()?.statusMessage == "CREATED") {
            val quotVersion = QuotVersionUpdate()
            // Both status fields take the same value, the request's qStatus.
            quotVersion.quotationStatus = consumer.quotVersionCreation.qStatus
            quotVersion.qStatus = consumer.quotVersionCreation.qStatus
            quotVersion.qversionID = response.body()!!.qVersionID
            quotVersion.userid = consumer.quotVersionCreation.userID
            quotVersion.quotationID = consumer.quotVersionCreation.quotationID
            quotVersion.totalPrice = consumer.quotVersionCreation.totalPrice
            quotVersion.salesPrice = consumer.quotVersionCreation.salesPrice

            consumer.sendQVActivityFormulaModel.qversionID = response.body()!!.qVersionID
            consumer.sendQVActivityFormulaModel.quotationVersionID = response.body()!!.qVersionID
            // The progress dialog is not dismissed on this path, so it stays shown into
            // quotVersionUpdattion.
            consumer.activity.quotVersionUpdattion(
                consumer.sendQVActivityFormulaModel,
                quotVersion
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
