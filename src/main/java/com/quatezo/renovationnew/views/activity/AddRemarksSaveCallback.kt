/*
 * Handles the reply to the remarks save. On a CREATED status it stores the new quotation and
 * version IDs in two preference files and copies the version ID into the shared formula model. It
 * then builds a Draft version update from the on-screen prices and passes both to
 * quotVersionUpdattionDraft. In every other case, and on a network failure, it only dismisses the
 * progress dialog, and the error branch also shows a toast.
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

internal class AddRemarksSaveCallback(private val outer: AddRemarksBooleanConsumer) : Callback<NetQuotAdd> {
    /**
     * A network failure hides the dialog without showing any message.
     */
    override fun onFailure(call: Call<NetQuotAdd>, t: Throwable) {
        outer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<NetQuotAdd>, response: Response<NetQuotAdd>) {
        println("----" + response)
        // A null body takes the error branch. Only the exact text CREATED counts as success.
        if (response.body()?.statusMessage.equals("CREATED")) {
            // Every value is stored as a string, so the "" + prefix turns a null ID into the text
            // "null".
            val editor = outer.activity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE).edit()
            editor.putString("quotationID", "" + response.body()!!.quotationID)
            editor.putString("qVersion", "" + response.body()!!.qVersionID)
            editor.putString("create", "exist")
            editor.apply()

            val remarksEditor = outer.activity.getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE).edit()
            remarksEditor.putString("activity", "Edit")
            remarksEditor.putString("quotationID", "" + response.body()!!.quotationID)
            remarksEditor.putString("quotationNo", "" + response.body()!!.QuotationNo)
            remarksEditor.apply()

            // Both version fields of the shared formula model receive the new version ID before
            // the model goes to quotVersionUpdattionDraft.
            outer.sendQVActivityFormulaModel.qversionID = (response.body()!!.qVersionID)
            outer.sendQVActivityFormulaModel.quotationVersionID = (response.body()!!.qVersionID)


            // Strip the currency symbol and thousands separators before parsing
            var salesPriceStr = if (outer.activity.findViewById<TextInputEditText>(R.id.salesPrice).getText().toString().contains("$")) outer.activity.findViewById<TextInputEditText>(R.id.salesPrice).getText().toString().replace("$", "") else outer.activity.findViewById<TextInputEditText>(R.id.salesPrice).getText().toString()
            val sStr = if (salesPriceStr.contains(",")) salesPriceStr.replace(",", "") else salesPriceStr

            var totalpriceStr = if (outer.activity.findViewById<TextInputEditText>(R.id.totalPrice).getText().toString().contains("$")) outer.activity.findViewById<TextInputEditText>(R.id.totalPrice).getText().toString().replace("$", "") else outer.activity.findViewById<TextInputEditText>(R.id.totalPrice).getText().toString()
            val tStr = if (totalpriceStr.contains(",")) totalpriceStr.replace(",", "") else totalpriceStr

            // The update always carries Draft in both status fields and takes the user ID from
            // ApplicationSingleton.
            var updateModel = QuotVersionUpdate()
            updateModel.quotationStatus = "Draft"
            updateModel.qStatus = "Draft"
            updateModel.qversionID = response.body()!!.qVersionID
            updateModel.userid = (ApplicationSingleton.userid)
            updateModel.quotationID = response.body()!!.quotationID
            updateModel.totalPrice = tStr.toDouble()
            updateModel.salesPrice = sStr.toDouble()

            outer.activity.quotVersionUpdattionDraft(outer.sendQVActivityFormulaModel, updateModel)
        } else {
            outer.activity.progressdialog!!.dismiss()
            Toast.makeText(outer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
