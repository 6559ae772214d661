/*
 * Carries the update payload and the formula rows for the draft path. On each emission it ignores
 * the Boolean value and sends the payload through postApi.versionUpdation with the singleton's
 * company ID. QuotVersionUpdattionDraftCallback then handles the reply.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

import java.util.ArrayList

internal class QuotVersionUpdattionDraftConsumer(val activity: QuotationCatrgoryActhostActivity, val quotVersionUpdate: QuotVersionUpdate, val sendQVActivityFormulaModel: ArrayList<sendQVActivityFormulaModel>) : Consumer<Boolean> {

    override fun accept(aBoolean: Boolean?) {
        activity.postApi.versionUpdation(ApplicationSingleton.compIdValue, quotVersionUpdate).enqueue(QuotVersionUpdattionDraftCallback(this))
    }
}
