package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class SaveDetailsConsumer
    (
    val activity: QuotationDetailsActivity,
    val activityDetailsList: Ref.ObjectRef<ArrayList<*>>,
    val quotVersionUpdate: QuotVersionUpdate
) :
    Consumer<Boolean> {

    // The emitted Boolean is ignored. The list is read from the Ref at call time, so the latest
    // assigned element is sent.
    override fun accept(aBoolean: Boolean) {
        activity.postApi
            .saveDetails(ApplicationSingleton.compIdValue, activityDetailsList.element)
            .enqueue(SaveDetailsCallback(this@SaveDetailsConsumer))
    }
}
