/*
 * Handles the cart-save details fetched for a quotation version and decides how to save the
 * formula models. A Draft status in any case, or a blank one, saves or updates each model against
 * the current version. Any other status builds a new version numbered one higher and passes it to
 * the activity. A failure or an empty body only closes the progress dialog.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCartSaveDetails
import com.quatezo.renovationnew.model.QuotVersionCreation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DetailsCallback(private val consumer: DetailsSaveConsumer) : Callback<NetCartSaveDetails> {

    override fun onFailure(call: Call<NetCartSaveDetails>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetCartSaveDetails>, response: Response<NetCartSaveDetails>) {
        // A null body (an error status) ends here, as a failure does.
        val details = response.body() ?: return consumer.activity.progressdialog!!.dismiss()
        // toUpperCase lets "draft" and "Draft" both match, and trim makes a status of spaces count
        // as blank. qStatus must not be null, or the !! throws.
        if (details.qStatus!!.toUpperCase() == "DRAFT" || details.qStatus!!.trim() == "") {
            // from selects the call: only the exact string "Activity" leads to saveToServer, and
            // every other value leads to updateServer.
            if (consumer.activity.from == "Activity") {
                // saveCount is reset here and then raised before each call, so it ends equal to
                // the list size, for example 3 for three models.
                consumer.activity.saveCount = 0
                for (i in 0 until consumer.sendQVActivityFormulaModel.size) {
                    consumer.activity.saveCount += 1
                    val model = consumer.sendQVActivityFormulaModel[i]
                    //save to server
                    consumer.activity.saveToServer(model, consumer.quotVersionUpdate)
                }
            } else {
                consumer.activity.saveCount = 0
                for (i in 0 until consumer.sendQVActivityFormulaModel.size) {
                    consumer.activity.saveCount += 1
                    val model = consumer.sendQVActivityFormulaModel[i]
                    //update to server
                    consumer.activity.updateServer(model, consumer.quotVersionUpdate)
                }
            }
        } else {
            val quotVersionCreation = QuotVersionCreation()
            quotVersionCreation.approvedBy = "0"
            quotVersionCreation.quotationVersionDate = "" + details.quotationVersionDate!!.trim()
            quotVersionCreation.prevQversionID = details.qversionID.toString()
            quotVersionCreation.qStatus = if (details.qStatus == "") "Draft" else "" + details.qStatus
            quotVersionCreation.quotationID = details.quotationID
            // The new version is sent with id 0 and keeps the current id as prevQversionID.
            quotVersionCreation.qversionID = 0
            quotVersionCreation.salesPrice = details.salesPrice.toDouble()
            quotVersionCreation.totalPrice = details.totalPrice.toDouble()
            quotVersionCreation.userID = "" + ApplicationSingleton.userid
            // The version number is raised by one and sent as text, so version 2 gives "3".
            quotVersionCreation.version = "" + (details.version + 1)
            consumer.activity.quotVersionCreation(consumer.sendQVActivityFormulaModel, quotVersionCreation, consumer.quotVersionUpdate)
        }
    }
}
