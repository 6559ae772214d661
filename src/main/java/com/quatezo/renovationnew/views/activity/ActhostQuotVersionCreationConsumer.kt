/*
 * Bundles the activity, the version-creation payload and the formula model list so that
 * QuotVersionCreationCallback, which receives this object, can reach all three once the reply
 * arrives. compIdValue is read from ApplicationSingleton when accept runs, not when the consumer
 * is built.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

import java.util.ArrayList

/**
 * The list is kept as the same reference, not a copy, so the callback sees any later changes the
 * activity makes to it.
 */
internal class ActhostQuotVersionCreationConsumer(val activity: QuotationCatrgoryActhostActivity, val quotVersionCreation: QuotVersionCreation, val sendQVActivityFormulaModel: ArrayList<sendQVActivityFormulaModel>) : Consumer<Boolean> {

    /**
     * The parameter is declared nullable and is never read.
     */
    override fun accept(aBoolean: Boolean?) {
        // Each emission posts one version creation request, whatever the Boolean value.
        // QuotVersionCreationCallback handles the reply.
        activity.postApi.versionCreation(ApplicationSingleton.compIdValue, quotVersionCreation).enqueue(QuotVersionCreationCallback(this))
    }
}
