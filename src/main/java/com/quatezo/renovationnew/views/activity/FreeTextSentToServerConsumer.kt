/*
 * Fetches the cart lines of the given version for the current company and sums their total and
 * sales prices. It then hands the rounded sums, together with the quotation, version and user ids
 * from the given update model and the action string, to the activity's final version update. A
 * network failure or an empty reply dismisses the progress dialog and ends the chain. On success
 * the dialog is left showing for the next step. The emitted Boolean is not read.
 */
package com.quatezo.renovationnew.views.activity

import android.icu.math.BigDecimal
import android.icu.text.NumberFormat
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCartDetails
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Loads the cart for the version, adds up its prices and passes the totals on for the final
 * version update.
 */
class FreeTextSentToServerConsumer(
    private val activity: QuotationFirstTextActivity,
    private val qVersion: String,
    private val quotVersionUpdate: QuotVersionUpdate,
    private val action: String
) : Consumer<Boolean> {

    /**
     * Each call enqueues one cart request, so repeated emissions fetch and submit again.
     */
    override fun accept(aBoolean: Boolean) {
        // The version is sent as text through an empty-string prefix, and the second argument is
        // always an empty string.
        activity.postApi.getCartList(
            "" + qVersion,
            "",
            ApplicationSingleton.compIdValue
        ).enqueue(object : Callback<List<NetCartDetails>> {
            override fun onFailure(call: Call<List<NetCartDetails>>, t: Throwable) {
                // A network failure only closes the dialog. No message is shown and no final
                // update is sent.
                activity.progressdialog!!.dismiss()
            }

            // android.icu NumberFormat and BigDecimal need API 24 or higher.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onResponse(
                call: Call<List<NetCartDetails>>,
                response: Response<List<NetCartDetails>>
            ) {
                val cartDetails = response.body()
                // A missing or empty cart counts as an error, and no version update is sent.
                if (cartDetails != null && cartDetails.isNotEmpty()) {
                    val count = cartDetails.size
                    var totalPrice = 0.0
                    var salesPrice = 0.0
                    // The sums use double arithmetic, e.g. 100.10 + 200.25 gives about 300.35 with
                    // a tiny binary error, which the currency formatting below rounds away.
                    for (i in 0 until count) {
                        totalPrice += cartDetails[i].totalPrice
                        salesPrice += cartDetails[i].salesPrice
                    }

                    // Formatting rounds to currency precision, e.g. 1234.567 becomes "$1,234.57".
                    val format = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
                    println(format.format(BigDecimal(totalPrice.toString() + "")))
                    var amountTotal = format.format(BigDecimal(totalPrice.toString() + ""))
                    var amountSales = format.format(BigDecimal(salesPrice.toString() + ""))
                    // The currency symbol and grouping commas are stripped so the text parses as a
                    // double, e.g. "$1,234.57" becomes "1234.57".
                    if (amountSales.contains("$")) {
                        amountSales = amountSales.replace("$", "")
                    }
                    if (amountSales.contains(",")) {
                        amountSales = amountSales.replace(",", "")
                    }
                    if (amountTotal.contains("$")) {
                        amountTotal = amountTotal.replace("$", "")
                    }
                    if (amountTotal.contains(",")) {
                        amountTotal = amountTotal.replace(",", "")
                    }
                    val finalVersionUpdate = QuotVersionUpdateFinal()
                    finalVersionUpdate.salesPrice = amountSales.toDouble()
                    finalVersionUpdate.totalPrice = amountTotal.toDouble()
                    // Only the ids come from the incoming update model, while the prices are the
                    // freshly summed cart values.
                    finalVersionUpdate.quotationID = quotVersionUpdate.quotationID
                    finalVersionUpdate.qversionID = quotVersionUpdate.qversionID
                    finalVersionUpdate.userid = quotVersionUpdate.userid
                    // The progress dialog stays open on this path; the final update callback
                    // dismisses it.
                    activity.quotVersionUpdattionFinal(finalVersionUpdate, action)
                } else {
                    // Dismissed here because this branch ends the chain and no later callback will
                    // close the dialog.
                    activity.progressdialog!!.dismiss()
                    Toast.makeText(
                        activity.applicationContext,
                        "Sorry, Error Occurred",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }
}
