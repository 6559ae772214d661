/*
 * Handles the server's reply to the version-creation request that CreationVersionConsumer
 * enqueues. On a "CREATED" status it builds a QuotVersionUpdate from the consumer's
 * QuotVersionCreation and the returned qVersionID. It writes that ID into the shared formula model
 * and the QuotationModel preferences, then passes both to the activity's quotVersionUpdattion. On
 * success the progress dialog stays open; any other status or a transport failure dismisses it.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.widget.Toast
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CreationVersionCallback (private val consumer: CreationVersionConsumer) : Callback<NetCreateVersion> {

        override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
            // A transport failure only closes the dialog, with no toast, unlike the status-error
            // branch below.
            consumer.activity.progressdialog!!.dismiss()
        }

        override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
            println("----$response")
            // A null body makes the left side null, and Kotlin's null-safe equals then returns
            // false, so an empty reply takes the error branch.
            if (response.body()?.statusMessage.equals("CREATED")) {
                val quotationVersionUpdate = QuotVersionUpdate()
                quotationVersionUpdate.quotationStatus = consumer.quotVersionCreation.qStatus
                quotationVersionUpdate.qStatus = consumer.quotVersionCreation.qStatus
                quotationVersionUpdate.qversionID= response.body()!!.qVersionID
                quotationVersionUpdate.userid = consumer.quotVersionCreation.userID
                quotationVersionUpdate.quotationID = consumer.quotVersionCreation.quotationID
                quotationVersionUpdate.totalPrice = consumer.quotVersionCreation.totalPrice
                quotationVersionUpdate.salesPrice = consumer.quotVersionCreation.salesPrice

                // The new ID goes into both ID fields, so the formula model passed on below refers
                // to the created version.
                consumer.sendQVActivityFormulaModel.qversionID=response.body()!!.qVersionID
                consumer.sendQVActivityFormulaModel.quotationVersionID=response.body()!!.qVersionID

                // Stored so later reads of "qVersion" from "QuotationModel" see the new version.
                val prefsQuotationModel = consumer.activity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
                val myEdit = prefsQuotationModel.edit()
                myEdit.putString("qVersion", "" + response.body()!!.qVersionID)
                myEdit.apply()

                consumer.activity.quotVersionUpdattion(consumer.sendQVActivityFormulaModel, quotationVersionUpdate)

            } else {
                consumer.activity.progressdialog!!.dismiss()
                Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
            }
        }

    }
