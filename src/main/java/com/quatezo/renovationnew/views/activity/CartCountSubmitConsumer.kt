package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

class CartCountSubmitConsumer(
    val activity: QuotationProjectActivity,
    val qVersion: String?) : Consumer<Boolean> {
    /**
     * The Boolean value is ignored; a null qVersion is sent as "null".
     */
    override fun accept(b: Boolean) {
        activity.postApi.getCartCount(""+qVersion,ApplicationSingleton.compIdValue).enqueue(CartCountResponseCallback(this))
    }
}
