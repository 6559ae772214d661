/*
 * Requests the saved cart details for a quotation version, ignoring the Boolean it receives. It
 * hands the reply, along with the prepared sendModel and quotVersionUpdate, to
 * GetDetailsServerResponseCallback, which decides how they are stored. A null ID goes out as
 * "null".
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class GetDetailsServerFetchConsumer(
     val activity: QuotationFirstTextActivity,
     val qVersion: String?,
     val quotationID: String?,
     val sendModel: sendQVActivityFormulaModel,
     val quotVersionUpdate: QuotVersionUpdate
) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        activity.postApi.getCartSaveDetailsList(""+qVersion, ""+quotationID, ApplicationSingleton.compIdValue)
            .enqueue(GetDetailsServerResponseCallback(this))

    }
}
