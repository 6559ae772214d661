/*
 * Finishes a quotation version update from the cart list fetched by SentToServerStep. It sums
 * totalPrice and salesPrice over all returned items and formats each sum as a currency string. It
 * strips "$" and "," from each string, parses it back to a double, and copies these totals and the
 * ids from the step's qversionUpdate into a QuotVersionUpdateFinal. That object and the step's
 * action go to the activity's quotVersionUpdattionFinal. A failed call, a null body or an empty
 * body dismisses the activity's progress dialog instead, and the null and empty cases also show a
 * toast.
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

internal class SentToServerCartCallback(val step: SentToServerStep): Callback<List<NetCartDetails>> {
  override fun onFailure(call: Call<List<NetCartDetails>>, t: Throwable) {
      step.activity.progressdialog!!.dismiss()
  }

     /**
      * android.icu NumberFormat and BigDecimal exist only from API 24, so this handler needs N or
      * later.
      */
     @RequiresApi(Build.VERSION_CODES.N)
     override fun onResponse(call: Call<List<NetCartDetails>>, response: Response<List<NetCartDetails>>) {
        val getCartListResponse = response.body()
        if (getCartListResponse != null && getCartListResponse.isNotEmpty()) {
            // Both sums start at zero and add every item, so each is the total over the whole
            // cart, for example items of 100.0 and 250.5 give 350.5.
            val count = getCartListResponse.size
            var sum = 0.0
            var salesSum = 0.0
            for (index in 0 until count) {
                val modelClass = getCartListResponse[index]
                sum += modelClass.totalPrice
                salesSum += modelClass.salesPrice
            }
            // The currency round trip rounds each total to the currency's fraction digits, so a
            // sum of 350.456 comes back as 350.46.
            val format = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
            println(format.format(BigDecimal("" + sum)))
            var amountwithGst: String = format.format(BigDecimal("" + sum))
            var amountWithoutGst: String = format.format(BigDecimal("" + salesSum))

            // strip the currency symbol and grouping separators so the amounts parse as doubles
            if (amountWithoutGst.contains("$")) {
                amountWithoutGst = amountWithoutGst.replace("$", "")
            }
            if (amountWithoutGst.contains(",")) {
                amountWithoutGst = amountWithoutGst.replace(",", "")
            }
            if (amountwithGst.contains("$")) {
                amountwithGst = amountwithGst.replace("$", "")
            }
            if (amountwithGst.contains(",")) {
                amountwithGst = amountwithGst.replace(",", "")
            }

            val quotVersionUpdate = QuotVersionUpdateFinal()
            quotVersionUpdate.salesPrice = amountWithoutGst.toDouble()
            quotVersionUpdate.totalPrice = amountwithGst.toDouble()
            quotVersionUpdate.quotationID = step.qversionUpdate.quotationID
            quotVersionUpdate.qversionID = step.qversionUpdate.qversionID
            quotVersionUpdate.userid = step.qversionUpdate.userid

            // The progress dialog is left open here; it is dismissed only in the failure and
            // empty-cart branches.
            step.activity.quotVersionUpdattionFinal(quotVersionUpdate,step.action)

        } else {
            step.activity.progressdialog!!.dismiss()
            Toast.makeText(step.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }

     }
}
