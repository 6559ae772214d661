package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * The Boolean is ignored. qVersion.element is read when it arrives, not when this is built.
 */
class CartCountBooleanConsumer(val activity: CartActivity,val qVersion:Ref.ObjectRef<String>) :Consumer<Boolean>{
    override fun accept(t: Boolean?) {
        val getCardCount = activity.postApi.getCardCount("" + qVersion.element, ApplicationSingleton.compIdValue)
        getCardCount.enqueue(CartCountCallback(this))
    }
}
