/*
 * Handles the reply to the cart-count request, dismissing the progress dialog whatever the
 * outcome. When the body holds at least one entry, the first entry's quotationVersionCount is
 * stored as text under "cartCount" in the "QuotationCartCount" preferences and under "notiCount"
 * through DataUtils. ApplicationSingleton then refreshes its values. Every path ends with
 * invalidateOptionsMenu, so the activity rebuilds its menu even when nothing was stored.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.SharedPreferences

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotationCount
import com.quatezo.renovationnew.utils.DataUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CartCountCallback(val consumer: CartCountBooleanConsumer) :Callback<List<QuotationCount>> {
    override fun onFailure(call: Call<List<QuotationCount>?>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
        consumer.activity.invalidateOptionsMenu()
    }

    override fun onResponse(call: Call<List<QuotationCount>?>, response: Response<List<QuotationCount>?>) {
        consumer.activity.progressdialog!!.dismiss()
        val quotationCount = response.body()
        if (quotationCount != null) {
            if (quotationCount.isNotEmpty()) {
                val sharedpreferences: SharedPreferences =
                    ApplicationSingleton.context!!.getSharedPreferences("QuotationCartCount", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sharedpreferences.edit()
                // Only element 0 is read; the "" prefix turns the count into text, so a count of 3
                // is stored as "3".
                editor.putString("cartCount", "" + quotationCount[0].quotationVersionCount)
                editor.apply()
                DataUtils.setPref(consumer.activity, "notiCount", "" + quotationCount[0].quotationVersionCount)

                // Runs after both writes; apply updates the in-memory preferences at once, so the
                // new count is already readable here.
                ApplicationSingleton.RefreshValues(consumer.activity)
                consumer.activity.invalidateOptionsMenu()
            } else {
                consumer.activity.invalidateOptionsMenu()
            }
        } else {
            consumer.activity.invalidateOptionsMenu()
        }
    }
}
