/*
 * Recomputes a quotation version's totals from its cart when the upstream emits. It requests the
 * cart list for qVersion and sums totalPrice and salesPrice over every item. It passes both sums,
 * with the quotation, version and user ids from quotVersionUpdate, to the activity's
 * quotVersionUpdattionFinal along with the action string. The sums pass through an en-SG currency
 * format and back to doubles, so they come out rounded to that format's fraction digits. A missing
 * or empty cart dismisses the progress dialog with an error toast; a network failure only
 * dismisses it.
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

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the cart for qVersion, sums its prices and hands the totals to
 * quotVersionUpdattionFinal.
 */
internal class VariationSentToServerConsumer(private val activity: QuotationVariationCostActivity, private val qVersion: String?, private val quotVersionUpdate: QuotVersionUpdate, private val action: String) : Consumer<Boolean> {
    override fun accept(it: Boolean?) {
        activity.postApi.getCartList("" + qVersion, "", ApplicationSingleton.compIdValue)
                .enqueue(object : Callback<List<NetCartDetails>> {
                    override fun onFailure(call: Call<List<NetCartDetails>>, t: Throwable) {
                        activity.progressdialog!!.dismiss()
                    }

                    // android.icu NumberFormat and BigDecimal exist only from API 24, which this
                    // annotation declares for lint.
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onResponse(call: Call<List<NetCartDetails>>, response: Response<List<NetCartDetails>>) {
                        val arrayProductList: List<NetCartDetails>? = response.body()
                        // A null body and an empty list both take the error branch, so the final
                        // update is never sent with zero totals from an empty cart.
                        if (arrayProductList != null && !arrayProductList.isEmpty()) {

                            val countsize = arrayProductList.size
                            var sumItemPrice = 0.0
                            var sumSalesPrice = 0.0
                            // Plain double sums, e.g. item prices 1000.0 and 234.567 give
                            // 1234.567.
                            for (index in 0 until countsize) {
                                // Every element is read as NetCartDetails, so any other element
                                // type throws ClassCastException.
                                sumItemPrice += arrayProductList[index].totalPrice
                                sumSalesPrice += arrayProductList[index].salesPrice
                            }

                            val format = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
                            // Prints the formatted item total to standard output.
                            println(format.format(BigDecimal("$sumItemPrice")))

                            // BigDecimal is built from the double's string form; if the formatter
                            // yields "$1,234.57" for 1234.567, the stripping below leaves
                            // "1234.57".
                            var totalPriceStr = format.format(BigDecimal("$sumItemPrice"))
                            var salesPriceStr = format.format(BigDecimal("$sumSalesPrice"))
                            // Strip currency symbol and grouping separators so the values parse as doubles
                            if (salesPriceStr.contains("$")) {
                                salesPriceStr = salesPriceStr.replace("$", "")
                            }
                            if (salesPriceStr.contains(",")) {
                                salesPriceStr = salesPriceStr.replace(",", "")
                            }
                            if (totalPriceStr.contains("$")) {
                                totalPriceStr = totalPriceStr.replace("$", "")
                            }
                            if (totalPriceStr.contains(",")) {
                                totalPriceStr = totalPriceStr.replace(",", "")
                            }
                            val salesprice = salesPriceStr.toDouble()
                            val totalprice = totalPriceStr.toDouble()
                            val finalQuotVer = QuotVersionUpdateFinal()
                            finalQuotVer.salesPrice = salesprice
                            finalQuotVer.totalPrice = totalprice
                            finalQuotVer.quotationID = quotVersionUpdate.quotationID
                            finalQuotVer.qversionID = quotVersionUpdate.qversionID
                            finalQuotVer.userid = quotVersionUpdate.userid
                            // The progress dialog stays showing; the activity's final step takes
                            // it over.
                            activity.quotVersionUpdattionFinal(finalQuotVer, action)
                        } else {
                            activity.progressdialog!!.dismiss()
                            Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }
}
