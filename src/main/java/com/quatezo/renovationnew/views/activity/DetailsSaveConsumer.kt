package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

/**
 * qVersion and quotationID are the values read from the "QuotationModel" preferences by the
 * activity when this consumer is built.
 */
internal class DetailsSaveConsumer(val activity: QuotationCatrgoryActhostActivity, val qVersion: String?, val quotationID: String?, val sendQVActivityFormulaModel: ArrayList<sendQVActivityFormulaModel>, val quotVersionUpdate: QuotVersionUpdate) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        // The Boolean is ignored. Each emission fetches cart details for that version, quotation
        // and company.
        activity.postApi.getCartSaveDetailsList("" + qVersion, "" + quotationID, ApplicationSingleton.compIdValue).enqueue(DetailsCallback(this))
    }
}
