/*
 * RxJava Consumer that ignores the Boolean it gets and queues the stored detail list, with the
 * company id, through the activity's postApi. It passes itself to UpdateServerCallback so the
 * reply reaches the same activity.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

import java.util.ArrayList

class UpdateServerConsumer(val activity: QuotationFirstTextActivity, val activityDetailsList : ArrayList<sendQVActivityFormulaModel>) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.postApi.updateDetails(ApplicationSingleton.compIdValue,activityDetailsList).enqueue(UpdateServerCallback(this))
    }
}
