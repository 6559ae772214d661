/*
 * When its signal fires, it ignores the Boolean value, enqueues the country list request and
 * passes the reply to CountryListCallback.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

internal class CountryListConsumer(val activity: QuotationProjectActivity) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.postApi.getCountryName("",ApplicationSingleton.compIdValue).enqueue(CountryListCallback(this))

    }
}
