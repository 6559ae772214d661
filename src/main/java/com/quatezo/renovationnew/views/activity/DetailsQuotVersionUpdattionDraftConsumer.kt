/*
 * Sends the same versionUpdation request as DetailsQuotVersionUpdattionConsumer for the current
 * company ID, but routes the reply to QuotVersionUpdattionDraftResponseCallback. That callback
 * receives this consumer, with its activity and formula model.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class DetailsQuotVersionUpdattionDraftConsumer(
    val activity: QuotationDetailsActivity,
    val quotVersionUpdate: QuotVersionUpdate,
    val sendQVActivityFormulaModel: sendQVActivityFormulaModel
) : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean) {
        activity.postApi.versionUpdation(ApplicationSingleton.compIdValue, quotVersionUpdate)
            .enqueue(QuotVersionUpdattionDraftResponseCallback(this))
    }
}
