package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class CartCountSubmitConsumer(
    val activity: QuotationProjectActivity,
    val qVersion: Ref.ObjectRef<String>) : Consumer<Boolean> {
    /**
     * qVersion is read when the request fires, not when this consumer was built; null becomes
     * "null".
     */
    override fun accept(b: Boolean) {
        activity.postApi.getCardCount(""+qVersion.element,ApplicationSingleton.compIdValue).enqueue(CartCountResponseCallback(this))
    }
}
