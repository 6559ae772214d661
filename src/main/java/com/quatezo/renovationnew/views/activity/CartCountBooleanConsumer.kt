/*
 * When the stream emits, requests the cart count for qVersion and the company id, handing the
 * reply to CartCountCallback.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton

import io.reactivex.functions.Consumer

/**
 * The Boolean is ignored.
 */
class CartCountBooleanConsumer(val activity: CartActivity,val qVersion:String?) :Consumer<Boolean>{
    override fun accept(t: Boolean?) {
        // A null qVersion is sent as the text "null".
        activity.postApi.getCartCount("" + qVersion, ApplicationSingleton.compIdValue).enqueue(CartCountCallback(this))
    }
}
