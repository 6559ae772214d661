package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are read when the request is made, so they return the values current at
 * emission.
 */
internal class GetDetailsFetchConsumer(val activity: QuotationVariationCostActivity, val qVersion: Ref.ObjectRef<String>, val activityID: Ref.ObjectRef<String>, val qActivitiesID: Ref.ObjectRef<String>) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        activity.postApi.getQVActivityFormulaDetails("" + qVersion.element, "" + activityID.element, ApplicationSingleton.compIdValue).enqueue(GetDetailsFetchCallback(this))
    }
}
