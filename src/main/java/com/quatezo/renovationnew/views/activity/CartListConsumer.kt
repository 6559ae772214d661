package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import io.reactivex.functions.Consumer

internal class CartListConsumer(
    val activity: QuotationDetailsActivity,
    val qVersion: String?,
    val quotVersionUpdate: QuotVersionUpdate,
    val status: String
) :
    Consumer<Boolean> {
    /**
     * The emitted Boolean is ignored. The cart is fetched for the version given, with an empty
     * second argument.
     */
    override fun accept(aBoolean: Boolean) {
        activity.postApi
            .getCartList("" + qVersion, "", ApplicationSingleton.compIdValue)
            .enqueue(CartListCallback(this@CartListConsumer))
    }
}
