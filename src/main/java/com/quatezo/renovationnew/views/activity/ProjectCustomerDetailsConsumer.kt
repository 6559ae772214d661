/*
 * Requests one project's customer details when its signal fires and routes the reply to
 * ProjectCustomerDetailsCallback. A null projectId is sent as the text "null".
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

internal class ProjectCustomerDetailsConsumer(val activity: QuotationProjectActivity,val projectId:String?) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.postApi.getProjectCustomerDetails(""+ projectId, ApplicationSingleton.compIdValue).enqueue(ProjectCustomerDetailsCallback(this))
    }
}
