package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * The Ref elements are read when the Boolean arrives. A null element is sent as the text "null".
 */
internal class DetailsBooleanConsumer(val activity: QuotationDetailsActivity, val qVersion: Ref.ObjectRef<*>, val activityID: Ref.ObjectRef<*>, val qActivitiesID: Ref.ObjectRef<*>) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.postApi.getQVActivityFormulaDetails("" + qVersion.element as String?,
                "" + activityID.element as String?, ApplicationSingleton.compIdValue).enqueue(DetailsCallback(this))
    }
}
