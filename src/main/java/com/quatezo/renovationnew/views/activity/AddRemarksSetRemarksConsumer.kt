package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.SendVariationDetails
import com.quatezo.renovationnew.model.UpdateVariationRemarks
import io.reactivex.functions.Consumer

/**
 * Ignores the Boolean. Each emission enqueues the remarks update for the current company, and
 * VariationAddRemarksResponseCallback handles the reply.
 */
internal class AddRemarksSetRemarksConsumer(val activity: QuotationVariationCostActivity, val remarksUpdateModel: UpdateVariationRemarks, val sendVariationDetails: SendVariationDetails) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        activity.postApi.setVariationRemarksProcess(ApplicationSingleton.compIdValue,remarksUpdateModel).enqueue(VariationAddRemarksResponseCallback(this))
    }
}
