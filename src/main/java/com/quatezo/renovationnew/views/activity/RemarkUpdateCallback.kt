/*
 * Handles the remark-update reply. Only a statusMessage of "UPDATED" continues: it reads the sales
 * and total price fields, builds a QuotVersionUpdate from the consumer's two models and the
 * current user, and passes it to quotVersionUpdattionDraft. Any other status, including a null
 * body, closes the progress dialog and shows an error toast. A network failure only closes the
 * dialog.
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

internal class RemarkUpdateCallback(private val parent: RemarkUpdateConsumer) : Callback<ProjectProcessModel1> {

    /**
     * No toast is shown here, unlike the non-UPDATED reply.
     */
    override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
        parent.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<ProjectProcessModel1>, response: Response<ProjectProcessModel1>) {

        System.out.println("----$response")
        if (response.body()?.statusMessage == "UPDATED") {
            var salePrice = ""
            // Strips "$" and then "," so the text parses as a Double. For example, "$1,250.50"
            // becomes "1250.50".
            if (parent.activity.findViewById<TextInputEditText>(R.id.salesPrice).text.toString().contains("$")) {
                salePrice = parent.activity.findViewById<TextInputEditText>(R.id.salesPrice).text.toString().replace("$", "")
            } else {
                salePrice = parent.activity.findViewById<TextInputEditText>(R.id.salesPrice).text.toString()
            }
            if (salePrice.contains(",")) {
                salePrice = salePrice.replace(",", "")
            }
            var totalPrice = ""
            // The total price is cleaned the same way as the sales price.
            if (parent.activity.findViewById<TextInputEditText>(R.id.totalPrice).text.toString().contains("$")) {
                totalPrice = parent.activity.findViewById<TextInputEditText>(R.id.totalPrice).text.toString().replace("$", "")
            } else {
                totalPrice = parent.activity.findViewById<TextInputEditText>(R.id.totalPrice).text.toString()
            }
            if (totalPrice.contains(",")) {
                totalPrice = totalPrice.replace(",", "")
            }

            val quotVersionUpdate = QuotVersionUpdate()
            // quotationStatus fills both status fields, and qversionID comes from the formula
            // model rather than the remarks model.
            quotVersionUpdate.quotationStatus = parent.remarksUpdateModel.quotationStatus
            quotVersionUpdate.qStatus = parent.remarksUpdateModel.quotationStatus
            quotVersionUpdate.qversionID = parent.sendQVActivityFormulaModel.qversionID
            quotVersionUpdate.userid = ApplicationSingleton.userid
            quotVersionUpdate.quotationID = parent.remarksUpdateModel.quotationID.toInt()
            quotVersionUpdate.totalPrice = totalPrice.toDouble()
            quotVersionUpdate.salesPrice = salePrice.toDouble()
            parent.activity.quotVersionUpdattionDraft(parent.sendQVActivityFormulaModel, quotVersionUpdate)

        } else {
            parent.activity.progressdialog!!.dismiss()
            Toast.makeText(parent.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()

        }

    }
}
