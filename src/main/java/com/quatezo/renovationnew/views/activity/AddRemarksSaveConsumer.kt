/*
 * When the Rx stream emits, sends the remarks to the server under the company id.
 * AddRemarksCallback handles the reply and reads back this consumer's activity and formula list.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class AddRemarksSaveConsumer(val activity: QuotationCatrgoryActhostActivity, val remarksUpdateModel: UpdateRemarksDetails, val sendQVActivityFormulaModel: ArrayList<sendQVActivityFormulaModel>) : Consumer<Boolean> {

    /**
     * The emitted Boolean is ignored, so any emission sends the request.
     */
    override fun accept(b: Boolean) {
        activity.postApi.setCustomerRemarksProcess(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(AddRemarksCallback(this))
    }
}
