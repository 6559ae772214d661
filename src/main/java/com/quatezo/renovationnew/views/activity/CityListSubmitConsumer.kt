/*
 * Requests the city list with an empty first argument and the company id, ignoring the Boolean;
 * CityListResponseCallback handles the reply.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

class CityListSubmitConsumer(
    val activity: QuotationProjectActivity) : Consumer<Boolean>{
    override fun accept(b: Boolean) {
        activity.postApi.getCityName("",ApplicationSingleton.compIdValue).enqueue(CityListResponseCallback(this))
    }
}
