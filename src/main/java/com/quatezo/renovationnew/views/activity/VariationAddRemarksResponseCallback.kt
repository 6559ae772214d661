/*
 * Handles the reply to a new variation quotation. On CREATED it saves the new quotation and
 * version IDs in the QuotationModel and QuotationRemarksModel preferences and puts the version ID
 * on the consumer's sendVariationDetails. It then starts a Draft version update priced from the
 * salesPrice and totalPrice fields. On any other reply, or a failed call, it hides the progress
 * dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetQuotAdd
import com.quatezo.renovationnew.model.QuotVersionUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VariationAddRemarksResponseCallback(private val consumer: AddRemarksSetRemarksConsumer) : Callback<NetQuotAdd> {
    /**
     * On success, this method leaves the progress dialog showing.
     */
    override fun onResponse(call: Call<NetQuotAdd>, response: Response<NetQuotAdd>) {
        println("----$response")
        if (response.body()?.statusMessage == "CREATED") {
            val editorCreation = consumer.activity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE).edit()
            // The "" + concatenation turns each ID into text, so a null ID is stored as "null".
            editorCreation.putString("quotationID", "" + response.body()!!.quotationID)
            editorCreation.putString("qVersion", "" + response.body()!!.qVersionID)
            editorCreation.putString("create", "exist")
            editorCreation.apply()
            val remarksEditor = consumer.activity.getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE).edit()
            remarksEditor.putString("activity", "Edit")
            remarksEditor.putString("quotationID", "" + response.body()!!.quotationID)
            remarksEditor.putString("quotationNo", "" + response.body()!!.QuotationNo)
            remarksEditor.apply()
            // The version ID just created is copied onto sendVariationDetails before the draft
            // update is started with it.
            consumer.sendVariationDetails.qversionID = "" + response.body()!!.qVersionID
            // Prices are shown with thousands separators; strip them before parsing
            val salesPriceView = consumer.activity.findViewById<TextInputEditText>(R.id.salesPrice)
            var salesPriceStr = "" + salesPriceView.text
            if (salesPriceStr.contains(",")) {
                salesPriceStr = salesPriceStr.replace(",", "")
            }
            val totalPriceView = consumer.activity.findViewById<TextInputEditText>(R.id.totalPrice)
            var totalPriceStr = "" + totalPriceView.text
            if (totalPriceStr.contains(",")) {
                totalPriceStr = totalPriceStr.replace(",", "")
            }
            val quotVersionUpdate = QuotVersionUpdate()
            // Both status fields are set to Draft on this path.
            quotVersionUpdate.quotationStatus = "Draft"
            quotVersionUpdate.qStatus = "Draft"
            quotVersionUpdate.qversionID = response.body()!!.qVersionID
            quotVersionUpdate.userid = ApplicationSingleton.userid
            quotVersionUpdate.quotationID = response.body()!!.quotationID
            quotVersionUpdate.totalPrice = totalPriceStr.toDouble()
            quotVersionUpdate.salesPrice = salesPriceStr.toDouble()
            consumer.activity.quotVersionUpdattionDraft(consumer.sendVariationDetails, quotVersionUpdate)
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(call: Call<NetQuotAdd>, t: Throwable) {
        // A failed call only hides the progress dialog, with no message.
        consumer.activity.progressdialog!!.dismiss()
    }

}
