/*
 * Decides how a variation is saved once the saved cart details arrive. A quotation version in
 * draft, or with a blank status, is saved or updated in place, chosen by the activity's fromValue.
 * Any other status leads to a new version built from the saved one, which the activity then
 * creates. Every path that ends without a save dismisses the progress dialog.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCartSaveDetails
import com.quatezo.renovationnew.model.QuotVersionCreation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetDetailsServerCallback(private val consumer: VariationGetDetailsServerFetchConsumer) : Callback<NetCartSaveDetails> {
    override fun onResponse(call: Call<NetCartSaveDetails>, response: Response<NetCartSaveDetails>) {
        // A null body (an error status) ends here, as a failure does.
        val cartSavedDetails = response.body() ?: return consumer.activity.progressdialog!!.dismiss()
        // A draft (or status-less) version is saved in place; otherwise a new version is created
        if (cartSavedDetails.qStatus.toUpperCase() == "DRAFT" || cartSavedDetails.qStatus.trim().isEmpty()) {
            // fromValue "Add" saves a new variation; any other value updates the existing one.
            if (consumer.activity.fromValue == "Add") {
                consumer.activity.saveToServer(consumer.sendVariationDetails, consumer.quotVersionUpdate)
            } else {
                consumer.activity.updateServer(consumer.sendVariationDetails, consumer.quotVersionUpdate)
            }
        } else {
            // The new version links back through prevQversionID, starts with ID 0 and is numbered
            // one higher, so saved version 3 gives "4".
            val versionModel = QuotVersionCreation()
            versionModel.approvedBy = "0"
            versionModel.quotationVersionDate = "" + cartSavedDetails.quotationVersionDate.trim()
            versionModel.prevQversionID = "" + cartSavedDetails.qversionID
            versionModel.qStatus = if (cartSavedDetails.qStatus == "") "Draft" else "" + cartSavedDetails.qStatus
            versionModel.quotationID = cartSavedDetails.quotationID
            versionModel.qversionID = 0
            // Prices are converted to Double for the version model.
            versionModel.salesPrice = cartSavedDetails.salesPrice.toDouble()
            versionModel.totalPrice = cartSavedDetails.totalPrice.toDouble()
            versionModel.userID = "" + ApplicationSingleton.userid
            versionModel.version = "" + (cartSavedDetails.version + 1)
            consumer.activity.quotVersionCreation(consumer.sendVariationDetails,versionModel,consumer.quotVersionUpdate)
        }
    }

    /**
     * On a network failure only the dialog is dismissed and nothing is saved.
     */
    override fun onFailure(call: Call<NetCartSaveDetails>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

}
