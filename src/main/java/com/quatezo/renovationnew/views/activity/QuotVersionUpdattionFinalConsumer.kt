package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import io.reactivex.functions.Consumer

/**
 * Sends the final payload through versionUpdationFinal. action is only passed through to choose the
 * success message.
 */
internal class QuotVersionUpdattionFinalConsumer(
    val activity: QuotationDetailsActivity,
    val quotVersionUpdate: QuotVersionUpdateFinal,
    val action: String
) : Consumer<Boolean> {
    /**
     * The emitted Boolean does not change what is sent.
     */
    override fun accept(aBoolean: Boolean) {
        activity.postApi.versionUpdationFinal(ApplicationSingleton.compIdValue, quotVersionUpdate)
            .enqueue(QuotVersionUpdattionFinalResponseCallback(this))
    }
}
