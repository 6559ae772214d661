/*
 * Reads the saved cart details for a quotation version and routes them back into the activity.
 * When the current version is kept, the activity's from value selects saveToServer for "Activity"
 * and updateServer for anything else. Both calls get the formula model and the version update held
 * by DetailsServerBooleanConsumer.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCartSaveDetails
import com.quatezo.renovationnew.model.QuotVersionCreation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DetailsServerCallback(private val outer: DetailsServerBooleanConsumer) : Callback<NetCartSaveDetails> {
    override fun onResponse(call: Call<NetCartSaveDetails>, response: Response<NetCartSaveDetails>) {

        // A Draft or blank status keeps the current version. Any other status goes to new-version
        // creation. A null body (an error status) ends here, as a failure does.
        (response.body() ?: return outer.activity.progressdialog!!.dismiss()).let { body ->

            if (body.qStatus!!.toUpperCase().equals("DRAFT") || body.qStatus!!.trim() == "") {
                if (outer.activity.from.equals("Activity"))
                    outer.activity.saveToServer(outer.sendQVActivityFormulaModel, outer.quotVersionUpdate)
                else
                    outer.activity.updateServer(outer.sendQVActivityFormulaModel, outer.quotVersionUpdate)

            } else {
                // The new version copies the date, prices and quotation ID from the current one
                // and points prevQversionID at it. It leaves qversionID at 0 and sets approvedBy
                // to "0".
                var creation = QuotVersionCreation()
                creation.approvedBy = "0"
                creation.quotationVersionDate = "" + body.quotationVersionDate!!.trim()
                creation.prevQversionID = body.qversionID.toString()
                creation.qStatus = if (body.qStatus!!.equals("")) "Draft" else "" + body.qStatus
                creation.quotationID = body.quotationID
                creation.qversionID = 0
                creation.salesPrice = body.salesPrice!!.toDouble()
                creation.totalPrice = body.totalPrice!!.toDouble()
                creation.userID = "" + ApplicationSingleton.userid
                // The new version number is the current number plus one, stored as text.
                creation.version = "" + (body.version!! + 1)

                outer.activity.quotVersionCreation(outer.sendQVActivityFormulaModel, creation, outer.quotVersionUpdate)
            }
        }

    }

    override fun onFailure(call: Call<NetCartSaveDetails>, t: Throwable) {
        outer.activity.progressdialog!!.dismiss()
    }
}
