/*
 * Ignores the Boolean it receives and enqueues an asynchronous location-list request for the
 * current company id. LocationNameListCallback handles the reply.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton

import io.reactivex.functions.Consumer

class LocationNameListConsumer(val activity: QuotationDetailsActivity): Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean) {
        val locationCall = activity.postApi.getLocationList("",ApplicationSingleton.compIdValue)
        locationCall.enqueue(LocationNameListCallback(this))

    }
}
