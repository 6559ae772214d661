/*
 * Handles the reply to saving a quotation's remarks. On a "CREATED" status it records the new
 * quotation and version IDs in two preference files and copies the version ID into the consumer's
 * sendModel. It then builds a Draft version update priced from the rate field and hands both to
 * the activity's quotVersionUpdattionDraft. Failures and other statuses only dismiss the progress
 * dialog, the latter with a toast. Every path dereferences the activity's progressdialog with !!,
 * so it must already exist.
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

internal class AddRemarksResponseCallback(
     private val consumer: FreeTextAddRemarksSaveConsumer
) : Callback<NetQuotAdd> {
    /**
     * A network failure only closes the dialog and shows no message.
     */
    override fun onFailure(call: Call<NetQuotAdd>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetQuotAdd>, response: Response<NetQuotAdd>) {
        println("----" + response)
        // A null body, like any status other than "CREATED", ends with an error toast.
        if (response.body()?.statusMessage == "CREATED") {
            // Marks the quotation as existing under the new IDs, each stored as text through "" +
            // concatenation.
            val editor = consumer.activity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE).edit()
            editor.putString("quotationID", "" + response.body()!!.quotationID)
            editor.putString("qVersion", "" + response.body()!!.qVersionID)
            editor.putString("create", "exist")
            editor.apply()


            // A second preference file puts the remarks screen into "Edit" mode for the same
            // quotation.
            val remarksEditor = consumer.activity.getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE).edit()
            remarksEditor.putString("activity", "Edit")
            remarksEditor.putString("quotationID", "" + response.body()!!.quotationID)
            remarksEditor.putString("quotationNo", "" + response.body()!!.QuotationNo)
            remarksEditor.apply()

            // Both version fields of sendModel get the new version ID, so the later draft update
            // refers to the version just created.
            consumer.sendModel.qversionID = response.body()!!.qVersionID
            consumer.sendModel.quotationVersionID = response.body()!!.qVersionID
            var sales = consumer.activity.findViewById<TextInputEditText>(R.id.rate).text.toString()
            if (sales.contains(",")) {
                sales = sales.replace(",", "")
            }
            // total is read from the same rate field as sales, so totalPrice and salesPrice end up
            // equal.
            var total = consumer.activity.findViewById<TextInputEditText>(R.id.rate).text.toString()
            if (total.contains(",")) {
                total = total.replace(",", "")
            }

            val quotVersionUpdate = QuotVersionUpdate()
            quotVersionUpdate.quotationStatus = "Draft"
            quotVersionUpdate.qStatus = "Draft"
            quotVersionUpdate.qversionID = response.body()!!.qVersionID
            quotVersionUpdate.userid = ApplicationSingleton.userid
            quotVersionUpdate.quotationID = response.body()!!.quotationID
            quotVersionUpdate.totalPrice = total.toDouble()
            quotVersionUpdate.salesPrice = sales.toDouble()

            // The progress dialog is not dismissed on this path.
            consumer.activity.quotVersionUpdattionDraft(consumer.sendModel, quotVersionUpdate)
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
