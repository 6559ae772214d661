/*
 * Holds the activity and the data for one creation request. Each accept ignores its Boolean and
 * enqueues versionCreation for ApplicationSingleton.compIdValue. CreationVersionCallback reads
 * these fields back when the reply arrives.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class CreationVersionConsumer (val activity: QuotationFirstTextActivity, val quotVersionCreation: QuotVersionCreation, val sendQVActivityFormulaModel: sendQVActivityFormulaModel) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.postApi.versionCreation(ApplicationSingleton.compIdValue,quotVersionCreation).enqueue(CreationVersionCallback(this))
    }

}
