/*
 * Runs on RxJava subscription and posts a VariationQuotVersionUpdattionDraftShowRunnable built
 * from the activity to the activity's UI thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DraftShowProgressConsumer(private val activity: QuotationVariationCostActivity) : Consumer<Disposable> {
    @Throws(Exception::class)
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread(VariationQuotVersionUpdattionDraftShowRunnable(activity))
    }
}
