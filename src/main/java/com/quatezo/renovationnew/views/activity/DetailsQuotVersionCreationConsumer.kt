/*
 * Ignores the received Boolean and enqueues a version-creation request for the current company ID
 * with the stored payload. QuotVersionCreationResponseCallback receives this consumer, and through
 * it the activity and the formula model.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class DetailsQuotVersionCreationConsumer(
    val activity: QuotationDetailsActivity,
    val quotVersionCreation: QuotVersionCreation,
    val sendQVActivityFormulaModel: sendQVActivityFormulaModel
) : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean) {
        activity.postApi.versionCreation(ApplicationSingleton.compIdValue, quotVersionCreation)
            .enqueue(QuotVersionCreationResponseCallback(this))
    }

}
