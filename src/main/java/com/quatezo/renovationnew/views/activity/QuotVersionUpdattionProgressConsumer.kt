/*
 * Ignores the Disposable it receives and posts a runnable that shows the activity's progress
 * dialog on the UI thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class QuotVersionUpdattionProgressConsumer(val activity: QuotationDetailsActivity) :
    Consumer<Disposable> {
    override fun accept(disposable: Disposable) {

        activity.runOnUiThread(QuotVersionUpdattionProgressRunnable(this))

    }
}
