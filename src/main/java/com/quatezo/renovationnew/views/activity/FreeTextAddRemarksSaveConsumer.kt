/*
 * Ignores the received Boolean and sends the stored UpdateRemarksDetails to
 * setCustomerRemarksProcess for the current company ID. AddRemarksResponseCallback gets this
 * consumer, and with it the activity and sendModel.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class FreeTextAddRemarksSaveConsumer(
     val  activity: QuotationFirstTextActivity,
     val remarksUpdateModel: UpdateRemarksDetails,
     val sendModel: sendQVActivityFormulaModel
) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        activity.postApi.setCustomerRemarksProcess(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(AddRemarksResponseCallback(this))
    }
}
