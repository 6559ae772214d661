/*
 * Sends the remarks model to the remark endpoint when the upstream emits, ignoring the Boolean
 * value. VariationUpdateRemarkCallback reads the activity, remarks model and variation details
 * back from this consumer's public fields to build the next request.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.SendVariationDetails
import com.quatezo.renovationnew.model.UpdateVariationRemarks
import io.reactivex.functions.Consumer

class VariationUpdateRemarkConsumer(
    val activity: QuotationVariationCostActivity,
    val remarksUpdateModel: UpdateVariationRemarks,
    val sendVariationDetails: SendVariationDetails
) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        this.activity.postApi.setVariationRemarkProcess(
            ApplicationSingleton.compIdValue, remarksUpdateModel
        ).enqueue(
            VariationUpdateRemarkCallback(this)
        )
    }
}
