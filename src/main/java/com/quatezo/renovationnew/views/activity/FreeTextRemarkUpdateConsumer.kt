/*
 * Ignores the received Boolean and sends the stored UpdateRemarksDetails to setRemarkProcess for
 * the current company ID. FreeTextRemarkUpdateCallback gets this consumer, along with its
 * activity, remarks model and formula model.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class FreeTextRemarkUpdateConsumer (val activity: QuotationFirstTextActivity, val remarksUpdateModel: UpdateRemarksDetails, val sendQVActivityFormulaModel: sendQVActivityFormulaModel) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.postApi.setRemarkProcess(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(FreeTextRemarkUpdateCallback(this))
    }
}
