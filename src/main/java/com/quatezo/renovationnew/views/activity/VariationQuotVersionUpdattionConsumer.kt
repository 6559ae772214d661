/*
 * Sends the held QuotVersionUpdate to the version update endpoint when the upstream emits,
 * ignoring the Boolean value. VariationQuotVersionUpdattionCallback reads the activity, update and
 * variation details back from this consumer's public fields.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.SendVariationDetails
import io.reactivex.functions.Consumer

class VariationQuotVersionUpdattionConsumer(
    val activity: QuotationVariationCostActivity,
    val quotVersionUpdate: QuotVersionUpdate,
    val sendVariationDetails: SendVariationDetails
) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        this.activity.postApi.versionUpdation(
            ApplicationSingleton.compIdValue, quotVersionUpdate
        ).enqueue(
            VariationQuotVersionUpdattionCallback(this)
        )
    }
}
