package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import io.reactivex.functions.Consumer
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

internal class SaveDetailsConsumer
    (
    val activity: QuotationDetailsActivity,
    val activityDetailsList: ArrayList<sendQVActivityFormulaModel>,
    val quotVersionUpdate: QuotVersionUpdate
) :
    Consumer<Boolean> {

    // The emitted Boolean is ignored. The list is read at call time, so its current content is
    // sent.
    override fun accept(aBoolean: Boolean) {
        activity.postApi
            .saveDetails(ApplicationSingleton.compIdValue, activityDetailsList)
            .enqueue(SaveDetailsCallback(this@SaveDetailsConsumer))
    }
}
