/*
 * Posts the new project model with the company id via setCustomerProcess, ignoring the Boolean,
 * and lets AddToServerResponseCallback handle the queued reply.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.ProjectAddModel
import io.reactivex.functions.Consumer

class AddToServerSubmitConsumer(
    val activity: QuotationProjectActivity,
    val projectUpdateModel: ProjectAddModel) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        activity.postApi.setCustomerProcess(ApplicationSingleton.compIdValue,projectUpdateModel).enqueue(AddToServerResponseCallback(this))
    }
}
