/*
 * Holds the update payload and the formula rows between the stream stages. When the stream emits,
 * it sends the QuotVersionUpdate through postApi.versionUpdation with the singleton's company ID.
 * QuotVersionUpdattionCallback handles the reply and reads this object's fields.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

import java.util.ArrayList

internal class QuotVersionUpdattionConsumer(val activity: QuotationCatrgoryActhostActivity, val quotVersionUpdate: QuotVersionUpdate, val sendQVActivityFormulaModel: ArrayList<sendQVActivityFormulaModel>) : Consumer<Boolean> {

    /**
     * The emitted Boolean is ignored, so any emission sends the request.
     */
    override fun accept(aBoolean: Boolean?) {
        activity.postApi.versionUpdation(ApplicationSingleton.compIdValue, quotVersionUpdate).enqueue(QuotVersionUpdattionCallback(this))
    }
}
