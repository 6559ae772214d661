/*
 * Handles the server's reply to saving customer remarks. On a "CREATED" status it stores the
 * returned quotation and version ids in two preference files, stamps the new version id onto every
 * formula model, and passes a Draft version update with zero prices to the activity. Any other
 * reply closes the progress dialog and shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.widget.Toast
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetQuotAdd
import com.quatezo.renovationnew.model.QuotVersionUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AddRemarksCallback(private val consumer: AddRemarksSaveConsumer) : Callback<NetQuotAdd> {

    override fun onFailure(call: Call<NetQuotAdd>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetQuotAdd>, response: Response<NetQuotAdd>) {
        println("----" + response)
        // The ?. makes a null body compare unequal to "CREATED", so it takes the error branch as
        // well.
        if (response.body()?.statusMessage == "CREATED") {
            val editor = consumer.activity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE).edit()
            // Prefixing with "" stores each id as text, so id 42 is saved as "42".
            editor.putString("quotationID", "" + response.body()!!.quotationID)
            editor.putString("qVersion", "" + response.body()!!.qVersionID)
            editor.putString("create", "exist")
            editor.apply()

            // A second preference file records the remarks screen in "Edit" mode, with the
            // quotation id and number.
            val remarksEditor = consumer.activity.getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE).edit()
            remarksEditor.putString("activity", "Edit")
            remarksEditor.putString("quotationID", "" + response.body()!!.quotationID)
            remarksEditor.putString("quotationNo", "" + response.body()!!.QuotationNo)
            remarksEditor.apply()

            // Each model gets the version id from this reply before the list is passed on below.
            for (i in 0 until consumer.sendQVActivityFormulaModel.size) {
                val model = consumer.sendQVActivityFormulaModel[i]
                model.qversionID = response.body()!!.qVersionID
            }

            val quotVersionUpdate = QuotVersionUpdate()
            quotVersionUpdate.quotationStatus = "Draft"
            quotVersionUpdate.qStatus = "Draft"
            quotVersionUpdate.qversionID = response.body()!!.qVersionID
            quotVersionUpdate.userid = ApplicationSingleton.userid
            quotVersionUpdate.quotationID = response.body()!!.quotationID
            quotVersionUpdate.totalPrice = 0.0
            quotVersionUpdate.salesPrice = 0.0
            // This branch leaves the progress dialog open and goes on to
            // quotVersionUpdattionDraft.
            consumer.activity.quotVersionUpdattionDraft(consumer.sendQVActivityFormulaModel, quotVersionUpdate)
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
