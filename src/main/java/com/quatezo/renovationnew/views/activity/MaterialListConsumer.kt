/*
 * Ignores the Boolean it receives and enqueues an asynchronous material-list request for the
 * current company id. MaterialListCallback handles the reply.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton

import io.reactivex.functions.Consumer

class MaterialListConsumer(val activity: QuotationDetailsActivity): Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean) {
        val materialCall = activity.postApi.getMaterial("",ApplicationSingleton.compIdValue)
        materialCall.enqueue(MaterialListCallback(this))

    }
}
