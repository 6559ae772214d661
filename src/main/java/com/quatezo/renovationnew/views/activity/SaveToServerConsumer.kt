/*
 * Sends the whole activityDetailsList in one saveGroupDetails call each time the Rx stream emits,
 * and passes the reply to SaveToServerCallback.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

/**
 * Sends the rows in activityDetailsList in one request.
 */
internal class SaveToServerConsumer(val activity: QuotationCatrgoryActhostActivity, val activityDetailsList: ArrayList<sendQVActivityFormulaModel>) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean) {
        // The emitted Boolean is ignored; each emission enqueues a new asynchronous call using the
        // shared company id and the list given at construction.
        activity.postApi.saveGroupDetails(ApplicationSingleton.compIdValue, activityDetailsList).enqueue(SaveToServerCallback(this))
    }
}
