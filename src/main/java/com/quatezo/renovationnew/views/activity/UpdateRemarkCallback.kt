/*
 * Handles the reply to a remark update. On an UPDATED status it builds a QuotVersionUpdate from
 * the remark model's quotation status and ID, the activity's current qVersion and the singleton's
 * userid. It passes that update, with the stored formula rows, to the activity's
 * quotVersionUpdattionDraft. Other replies dismiss the progress dialog and show an error toast,
 * and a transport failure only dismisses the dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.ProjectProcessModel1
import com.quatezo.renovationnew.model.QuotVersionUpdate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateRemarkCallback(private val consumer: UpdateRemarkConsumer) : Callback<ProjectProcessModel1> {

    override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()

    }

    override fun onResponse(call: Call<ProjectProcessModel1>, response: Response<ProjectProcessModel1>) {
        println("----$response")
        if (response.body()?.statusMessage == "UPDATED") {

            val quotVersionUpdate = QuotVersionUpdate()
            quotVersionUpdate.quotationStatus= consumer.remarksUpdateModel.quotationStatus
            // Both status fields get the remark model's quotationStatus.
            quotVersionUpdate.qStatus= consumer.remarksUpdateModel.quotationStatus
            quotVersionUpdate.qversionID= consumer.activity.qVersion.toInt()
            quotVersionUpdate.userid= ApplicationSingleton.userid
            quotVersionUpdate.quotationID= consumer.remarksUpdateModel.quotationID.toInt()
            // On this path both prices are sent as 0.0 and are not taken from the remark model.
            quotVersionUpdate.totalPrice= 0.0
            quotVersionUpdate.salesPrice= 0.0

            consumer.activity.quotVersionUpdattionDraft(consumer.sendQVActivityFormulaModel, quotVersionUpdate)
        } else {

            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
