/*
 * Handles the answer to the remark update. On "UPDATED" it builds a QuotVersionUpdate from the
 * remarks model, the variation details' version id, the signed-in user id and the prices currently
 * typed into the salesPrice and totalPrice fields. It hands that update and the variation details
 * to quotVersionUpdattionDraft with the progress dialog still showing. Any other status dismisses
 * the dialog and shows an error toast; a network failure only dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ProjectProcessModel1
import com.quatezo.renovationnew.model.QuotVersionUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VariationUpdateRemarkCallback(
    private val consumer: VariationUpdateRemarkConsumer
) : Callback<ProjectProcessModel1> {
    override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
        this.consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<ProjectProcessModel1>,
        response: Response<ProjectProcessModel1>
    ) {
        println("----" + response)
        if (response.body()?.statusMessage == "UPDATED") {
            // prices are shown with thousands separators; strip them before parsing
            val salesPrice = consumer.activity.findViewById<TextInputEditText>(R.id.salesPrice)
            var salesPriceStr: String = salesPrice.getText().toString()
            if (salesPriceStr.contains(",")) salesPriceStr = salesPriceStr.replace(",", "")
            val totalPrice = consumer.activity.findViewById<TextInputEditText>(R.id.totalPrice)
            var totalPriceStr: String = totalPrice.getText().toString()
            if (totalPriceStr.contains(",")) totalPriceStr = totalPriceStr.replace(",", "")
            val versionModel = QuotVersionUpdate()
            versionModel.quotationStatus = consumer.remarksUpdateModel.quotationStatus
            // quotationStatus from the remarks model fills both status fields.
            versionModel.qStatus = consumer.remarksUpdateModel.quotationStatus
            // toInt throws NumberFormatException if the stored version id is not a plain integer
            // string.
            versionModel.qversionID = consumer.sendVariationDetails.qversionID.toInt()
            versionModel.userid = ApplicationSingleton.userid
            versionModel.quotationID = consumer.remarksUpdateModel.quotationID.toInt()
            // With the commas gone, e.g. "12,500.00" becomes 12500.0; an empty field or other text
            // makes valueOf throw NumberFormatException.
            versionModel.totalPrice = java.lang.Double.valueOf(totalPriceStr)
            versionModel.salesPrice = java.lang.Double.valueOf(salesPriceStr)
            consumer.activity
                .quotVersionUpdattionDraft(
                    consumer.sendVariationDetails,
                    versionModel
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
