/*
 * On receiving a Disposable, it ignores it and posts VariationQuotVersionUpdattionShowRunnable to
 * the activity's UI thread, passing itself so the runnable can reach the activity.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class QuotVersionUpdattionShowConsumer(
    val activity: QuotationVariationCostActivity
) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        this.activity.runOnUiThread(
            VariationQuotVersionUpdattionShowRunnable(
                this
            )
        )
    }

}
