/*
 * Shows the progress dialog on the UI thread when the subscription starts, ignoring the
 * Disposable. VariationUpdateRemarkShowRunnable reads the activity from this consumer's field.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class VariationUpdateRemarkShowConsumer(
    val activity: QuotationVariationCostActivity
) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        this.activity.runOnUiThread(
            VariationUpdateRemarkShowRunnable(
                this
            )
        )
    }

}
