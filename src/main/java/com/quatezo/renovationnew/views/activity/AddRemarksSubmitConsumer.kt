/*
 * Sends the edited remarks model with the company id through postApi, ignoring the Boolean it
 * receives, and hands the asynchronous reply to ProjectAddRemarksResponseCallback.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import io.reactivex.functions.Consumer

class AddRemarksSubmitConsumer(
    val activity: QuotationProjectActivity,
    val remarksUpdateModel: UpdateRemarksDetails) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        activity.postApi.setCustomerRemarksProcess(ApplicationSingleton.compIdValue,remarksUpdateModel).enqueue(ProjectAddRemarksResponseCallback(this))
    }
}
