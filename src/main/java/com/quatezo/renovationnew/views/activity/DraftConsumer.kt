/*
 * Carries the activity, update and formula model for one draft save. Each accept ignores its
 * Boolean and enqueues versionUpdation for ApplicationSingleton.compIdValue, and DraftCallback
 * reads these fields when the reply arrives.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class DraftConsumer (val activity: QuotationFirstTextActivity,val quotVersionUpdate: QuotVersionUpdate, val sendQVActivityFormulaModel: sendQVActivityFormulaModel) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.postApi.versionUpdation(ApplicationSingleton.compIdValue,quotVersionUpdate).enqueue(DraftCallback(this))
    }

}
