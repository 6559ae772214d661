/*
 * On subscription, posts DetailsUpdateServerShowRunnable onto the UI thread with this consumer,
 * through which the runnable reaches the activity's progress dialog.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DetailsUpdateServerShowConsumer(val activity: QuotationDetailsActivity) :
    Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread(
            DetailsUpdateServerShowRunnable(
                this@DetailsUpdateServerShowConsumer
            )
        )
    }
}
