package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

/**
 * The values are read when the Boolean arrives. A null value is sent as the text "null".
 */
internal class DetailsBooleanConsumer(val activity: QuotationDetailsActivity, val qVersion: String?, val activityID: String?, val qActivitiesID: String?) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.postApi.getQVActivityFormulaDetails("" + qVersion,
                "" + activityID, ApplicationSingleton.compIdValue).enqueue(DetailsDetailsCallback(this))
    }
}
