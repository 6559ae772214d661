/*
 * Submits the activity's remarks update model to the server each time the Rx stream emits, and
 * hands the reply to SetUpdateToServerCallback.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetSubmitFirstModel
import com.quatezo.renovationnew.model.QuotVersionCreation

import io.reactivex.functions.Consumer

internal class SetUpdateToServerConsumer(val activity: CartActivity, val remarksUpdateModel: NetSubmitFirstModel, val quotVersionCreation: QuotVersionCreation) : Consumer<Boolean> {

    override fun accept(s: Boolean) {
        // The emitted Boolean is ignored, so every emission enqueues another request under
        // ApplicationSingleton.compIdValue; the callback gets this consumer to reach its fields.
        activity.postApi.setSubmitProcessOne(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(SetUpdateToServerCallback(this))
    }
}
