/*
 * Fires the version creation request when the upstream emits, ignoring the Boolean value. The
 * callback gets this consumer and reads the activity, the creation model and the variation details
 * from its public fields.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.SendVariationDetails
import io.reactivex.functions.Consumer

class VariationQuotVersionCreationConsumer(
    val activity: QuotationVariationCostActivity,
    val quotVersionCreation: QuotVersionCreation,
    val sendVariationDetails: SendVariationDetails
) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        this.activity.postApi.versionCreation(
            ApplicationSingleton.compIdValue, quotVersionCreation
        ).enqueue(
            VariationQuotVersionCreationCallback(this)
        )
    }
}
