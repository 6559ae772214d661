/*
 * Requests remarks for one quotation and project when its signal fires, passing the reply to
 * RemarksDetailsCallback. Either null id is sent as the text "null".
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

internal class RemarksDetailsConsumer(val activity: QuotationProjectActivity,val quotationId:String?, val projectId:String?) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.postApi.getRemarkDetails(""+quotationId,""+projectId,ApplicationSingleton.compIdValue).enqueue(RemarksDetailsCallback(this))
    }
}
