/*
 * Holds the activity, the remarks to save and the formula model. On accept it ignores the Boolean
 * and enqueues setRemarkProcess with the company id. RemarkUpdateCallback then reads both models
 * to build the version update.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

class RemarkUpdateConsumer(val activity: QuotationDetailsActivity,
                           val remarksUpdateModel: UpdateRemarksDetails,
                           val sendQVActivityFormulaModel: sendQVActivityFormulaModel
): Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean) {
        activity.postApi.setRemarkProcess(ApplicationSingleton.compIdValue,remarksUpdateModel).enqueue(RemarkUpdateCallback(this))

    }
}
