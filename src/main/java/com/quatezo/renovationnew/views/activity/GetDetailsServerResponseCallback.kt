/*
 * Decides how to store a formula line once the saved cart details arrive. A Draft or blank status
 * saves in place, adding or updating depending on the activity's fromValue. Any other status
 * builds a QuotVersionCreation from the current details and passes it, together with the pending
 * sendModel and quotVersionUpdate, to quotVersionCreation. A failed call or a null body only
 * dismisses the progress dialog; on the other paths the dialog is not dismissed here.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCartSaveDetails
import com.quatezo.renovationnew.model.QuotVersionCreation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetDetailsServerResponseCallback(
     private val consumer: GetDetailsServerFetchConsumer
) : Callback<NetCartSaveDetails> {
    override fun onFailure(call: Call<NetCartSaveDetails>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    /**
     * Retrofit on Android delivers this on the main thread by default, so the activity's dialog
     * can be touched directly.
     */
    override fun onResponse(call: Call<NetCartSaveDetails>, response: Response<NetCartSaveDetails>) {
        // A null body (an error status) ends here, as a failure does.
        val details = response.body() ?: return consumer.activity.progressdialog!!.dismiss()

        // A draft or blank status is saved in place; any other status gets a new quotation version
        if (details.qStatus?.toUpperCase() == "DRAFT" || details.qStatus?.trim() == "") {
            // Any fromValue other than "Add", including null, goes to updateServer.
            if (consumer.activity.fromValue == "Add") {
                consumer.activity.saveToServer(consumer.sendModel, consumer.quotVersionUpdate)
            } else {
                consumer.activity.updateServer(consumer.sendModel, consumer.quotVersionUpdate)
            }
        } else {
            // Reached for any non-blank status other than "Draft" in any letter case, and also for
            // a null qStatus.
            val quotVersionCreateModel = QuotVersionCreation()
            quotVersionCreateModel.approvedBy = "0"
            quotVersionCreateModel.quotationVersionDate = "${details.quotationVersionDate.trim()}"
            quotVersionCreateModel.prevQversionID = "${details.qversionID}"
            quotVersionCreateModel.qStatus = "${if (details.qStatus == "") "Draft" else "${details.qStatus}"}"
            quotVersionCreateModel.quotationID = details.quotationID
            quotVersionCreateModel.qversionID = 0
            quotVersionCreateModel.salesPrice = details.salesPrice.toDouble()
            quotVersionCreateModel.totalPrice = details.totalPrice.toDouble()
            quotVersionCreateModel.userID = "${ApplicationSingleton.userid}"
            quotVersionCreateModel.version = "${details.version + 1}"
            // The new-version payload goes along with the unchanged sendModel and
            // quotVersionUpdate.
            consumer.activity.quotVersionCreation(consumer.sendModel, quotVersionCreateModel, consumer.quotVersionUpdate)
        }
    }
}
