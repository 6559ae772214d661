package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

/**
 * The ids are taken as given when this consumer is built.
 */
internal class VariationGetDetailsFetchConsumer(val activity: QuotationVariationCostActivity, val qVersion: String?, val activityID: String?, val qActivitiesID: String?) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        activity.postApi.getQVActivityFormulaDetails("" + qVersion, "" + activityID, ApplicationSingleton.compIdValue).enqueue(GetDetailsFetchCallback(this))
    }
}
