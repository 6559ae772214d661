/*
 * Ignores the Boolean it receives and sends one final version-update request for the current
 * company ID. It hands itself to QuotVersionUpdateCallback, which gets the activity, payload and
 * action.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal

import io.reactivex.functions.Consumer

internal class ActhostQuotVersionUpdateConsumer(val activity: QuotationCatrgoryActhostActivity, val quotVersionUpdate: QuotVersionUpdateFinal, val action: String) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean) {
        activity.postApi.versionUpdationFinal(ApplicationSingleton.compIdValue, quotVersionUpdate).enqueue(QuotVersionUpdateCallback(this))
    }
}
