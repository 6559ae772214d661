package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class SentToServerConsumer(val activity: CartActivity, private val qVersion: Ref.ObjectRef<String>)
    : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        // Get the latest quotation list from the server
        val call = activity.postApi.getCartList("" + qVersion.element, "", ApplicationSingleton.compIdValue)
        call.enqueue(SentToServerCallback(this))

    }
}
