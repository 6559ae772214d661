package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.SendVariationDetails
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Reads the IDs from the Ref holders at emission time and passes the variation details and version
 * update through to GetDetailsServerCallback.
 */
internal class GetDetailsServerFetchConsumer(val activity: QuotationVariationCostActivity, val qVersion: Ref.ObjectRef<String>, val quotationID: Ref.ObjectRef<String>, val sendVariationDetails: SendVariationDetails, val quotVersionUpdate: QuotVersionUpdate) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        activity.postApi.getCartSaveDetailsList("" + qVersion.element, "" + quotationID.element, ApplicationSingleton.compIdValue).enqueue(GetDetailsServerCallback(this))
    }
}
