/*
 * Reacts to the remark-update reply for the free-text screen. On UPDATED it builds a draft
 * QuotVersionUpdate from the remarks model, the consumer's formula model and the rate field, and
 * hands it to the activity's quotVersionUpdattionDraft. On any other reply it hides the progress
 * dialog and shows an error toast.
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

internal class FreeTextRemarkUpdateCallback(private val consumer: FreeTextRemarkUpdateConsumer) : Callback<ProjectProcessModel1> {

        /**
         * A failed call only hides the progress dialog, with no message.
         */
        override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
            consumer.activity.progressdialog!!.dismiss()
        }

        override fun onResponse(call: Call<ProjectProcessModel1>, response: Response<ProjectProcessModel1>) {
            println("----" + response)
            if (response!!.body()?.statusMessage.equals("UPDATED")) {

                // Both prices come from the rate field with commas removed: "1,250.50" becomes
                // "1250.50", and later 1250.5 for each price.
                val salesPriceValue = consumer.activity.findViewById<TextInputEditText>(R.id.rate).text.toString().replace(",","")
                val amountValue = consumer.activity.findViewById<TextInputEditText>(R.id.rate).text.toString().replace(",", "")

                val quotationVersionUpdate = QuotVersionUpdate()
                quotationVersionUpdate.quotationStatus = consumer.remarksUpdateModel.quotationStatus
                quotationVersionUpdate.qStatus = consumer.remarksUpdateModel.quotationStatus
                quotationVersionUpdate.qversionID= consumer.sendQVActivityFormulaModel.qversionID
                quotationVersionUpdate.userid = ApplicationSingleton.userid
                quotationVersionUpdate.quotationID = consumer.remarksUpdateModel.quotationID.toInt()
                quotationVersionUpdate.totalPrice = amountValue.toDouble()
                quotationVersionUpdate.salesPrice = salesPriceValue.toDouble()
                // The progress dialog is left showing on this path, unlike on the error branch.
                consumer.activity.quotVersionUpdattionDraft(consumer.sendQVActivityFormulaModel, quotationVersionUpdate)
            } else {
                consumer.activity.progressdialog!!.dismiss()
                Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
            }

        }

    }
