/*
 * Receives the cart count reply and dismisses the progress dialog either way. On a non-empty list
 * it saves the first entry's quotationVersionCount in two preference stores, then refreshes shared
 * values and the options menu.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotationCount
import com.quatezo.renovationnew.utils.DataUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CartCountResponseCallback(
    /*Cart count api call*/
    private val consumer: CartCountSubmitConsumer) : Callback<List<QuotationCount>> {
    override fun onFailure(call: Call<List<QuotationCount>>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<List<QuotationCount>>, response: Response<List<QuotationCount>>) {
        consumer.activity.progressdialog!!.dismiss()

        val quotationCount = response.body()
        // A null or empty body leaves the stored counts and the menu unchanged.
        if (quotationCount != null && quotationCount.isNotEmpty()) {
            /*get count of cart and refresh the shared preferences*/
            val editor = consumer.activity.getSharedPreferences("QuotationCartCount", Context.MODE_PRIVATE).edit()
            // Only the first list element is read.
            editor.putString("cartCount", "" + quotationCount[0].quotationVersionCount)
            editor.apply()
            DataUtils.setPref(consumer.activity, "notiCount", "" + quotationCount[0].quotationVersionCount)
            ApplicationSingleton.RefreshValues(consumer.activity)
            // Runs last so that the rebuilt options menu reads the counts just saved.
            consumer.activity.invalidateOptionsMenu()
        }
    }
}
