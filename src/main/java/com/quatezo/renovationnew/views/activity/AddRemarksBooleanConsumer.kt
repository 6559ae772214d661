/*
 * Ignores the Boolean it receives and posts the remarks model for the company ID held in
 * ApplicationSingleton. AddRemarksSaveCallback handles the reply and reaches the activity and the
 * formula model through this object.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class AddRemarksBooleanConsumer(val activity: QuotationDetailsActivity, val remarksUpdateModel: UpdateRemarksDetails, val sendQVActivityFormulaModel: sendQVActivityFormulaModel) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.postApi.setCustomerRemarksProcess(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(AddRemarksSaveCallback(this));

    }
}
