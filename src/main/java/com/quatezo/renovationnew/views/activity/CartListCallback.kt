/*
 * Sums the total and sales prices of the cart lines this request returns and rounds each sum
 * through Singapore-dollar currency formatting. It then passes a version update carrying both sums
 * to the activity. CartListConsumer starts the request and supplies the quotation, version and
 * user ids and the status that are copied into that update.
 */
package com.quatezo.renovationnew.views.activity

import android.icu.math.BigDecimal
import android.icu.text.NumberFormat
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.quatezo.renovationnew.model.NetCartDetails
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CartListCallback(private val consumer: CartListConsumer) :
    Callback<List<NetCartDetails>> {

    /**
     * android.icu NumberFormat and BigDecimal only exist from API 24, so this method needs that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onResponse(
        call: Call<List<NetCartDetails>>,
        response: Response<List<NetCartDetails>>
    ) {
        val cartDetailsModelList = response.body()


        // Retrofit gives a null body for non-2xx responses, so both that case and an empty list
        // take the error branch.
        if (cartDetailsModelList != null && cartDetailsModelList.isNotEmpty()) {
            val cartListSize = cartDetailsModelList.size
            var totalAmount = 0.0
            var salesAmount = 0.0
            for (i in 0 until cartListSize) {
                totalAmount += cartDetailsModelList[i].totalPrice
                salesAmount += cartDetailsModelList[i].salesPrice
            }
            // Formatting and then stripping rounds each sum to the currency's fraction digits:
            // 1234.567 becomes $1,234.57 and then 1234.57.
            val format = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
            println(format.format(BigDecimal("" + totalAmount)))
            var currencyTA = format.format(BigDecimal("" + totalAmount!!))
            var currencySA = format.format(BigDecimal("" + salesAmount!!))
            // Strip the currency symbol and grouping so the amounts parse as plain numbers
            if (currencySA.contains("$")) {
                currencySA = currencySA.replace("$", "")
            }
            if (currencySA.contains(",")) {
                currencySA = currencySA.replace(",", "")
            }
            if (currencyTA.contains("$")) {
                currencyTA = currencyTA.replace("$", "")
            }
            if (currencyTA.contains(",")) {
                currencyTA = currencyTA.replace(",", "")
            }
            val quotVersionUpdate = QuotVersionUpdateFinal()
            quotVersionUpdate.salesPrice = currencySA.toDouble()
            quotVersionUpdate.totalPrice = currencyTA.toDouble()
            quotVersionUpdate.quotationID = consumer.quotVersionUpdate.quotationID
            quotVersionUpdate.qversionID = consumer.quotVersionUpdate.qversionID
            quotVersionUpdate.userid = consumer.quotVersionUpdate.userid
            // On success this callback leaves the progress dialog open, and the flow continues in
            // the activity.
            consumer.activity.quotVersionUpdattionFinal(quotVersionUpdate, consumer.status)
        } else {
            consumer.activity.progressdialog!!.dismiss()
            Toast.makeText(
                consumer.activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onFailure(call: Call<List<NetCartDetails>>, t: Throwable) {
        // A transport failure only dismisses the dialog; unlike the empty-body case, no message is
        // shown.
        consumer.activity.progressdialog!!.dismiss()
    }
}
