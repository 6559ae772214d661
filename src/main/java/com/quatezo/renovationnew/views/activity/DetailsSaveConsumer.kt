package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * qVersion and quotationID are Ref holders, so their values are read when accept runs, not when
 * this consumer is built.
 */
internal class DetailsSaveConsumer(val activity: QuotationCatrgoryActhostActivity, val qVersion: Ref.ObjectRef<String>, val quotationID: Ref.ObjectRef<String>, val sendQVActivityFormulaModel: ArrayList<sendQVActivityFormulaModel>, val quotVersionUpdate: QuotVersionUpdate) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        // The Boolean is ignored. Each emission fetches cart details for that version, quotation
        // and company.
        activity.getPostApi().getCartSaveDetailsList("" + qVersion.element, "" + quotationID.element, ApplicationSingleton.compIdValue).enqueue(DetailsCallback(this))
    }
}
