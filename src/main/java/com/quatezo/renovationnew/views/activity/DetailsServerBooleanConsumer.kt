/*
 * Ignores the Boolean it receives and requests the saved cart details for the version and
 * quotation. A null ID is sent as the text "null". DetailsServerCallback receives the reply and
 * uses the models held here.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class DetailsServerBooleanConsumer(val activity: QuotationDetailsActivity, val qVersion: String?, val quotationID: String?, val sendQVActivityFormulaModel: sendQVActivityFormulaModel, val quotVersionUpdate: QuotVersionUpdate) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.postApi.getCartSaveDetailsList("" + qVersion,
                "" + quotationID, ApplicationSingleton.compIdValue).enqueue(DetailsServerCallback(this))
    }
}
