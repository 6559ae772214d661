package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.SendVariationDetails
import io.reactivex.functions.Consumer

/**
 * Sends the IDs given when this consumer is built and passes the variation details and version
 * update through to GetDetailsServerCallback.
 */
internal class VariationGetDetailsServerFetchConsumer(val activity: QuotationVariationCostActivity, val qVersion: String?, val quotationID: String?, val sendVariationDetails: SendVariationDetails, val quotVersionUpdate: QuotVersionUpdate) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        activity.postApi.getCartSaveDetailsList("" + qVersion, "" + quotationID, ApplicationSingleton.compIdValue).enqueue(GetDetailsServerCallback(this))
    }
}
