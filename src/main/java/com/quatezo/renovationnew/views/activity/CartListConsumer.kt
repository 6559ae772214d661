package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class CartListConsumer(
    val activity: QuotationDetailsActivity,
    val qVersion: Ref.ObjectRef<*>,
    val quotVersionUpdate: QuotVersionUpdate,
    val status: String
) :
    Consumer<Boolean> {
    /**
     * The emitted Boolean is ignored. The cart is fetched for the version held in the Ref when the
     * call is made, with an empty second argument.
     */
    override fun accept(aBoolean: Boolean) {
        activity.postApi
            .getCartList("" + qVersion.element, "", ApplicationSingleton.compIdValue)
            .enqueue(CartListCallback(this@CartListConsumer))
    }
}
