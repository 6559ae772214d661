/*
 * Ignores the Disposable it receives and posts a SentToServerStepShowDialogRunnable built with
 * this consumer to the UI thread through the activity's runOnUiThread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class SentToServerStepStartConsumer(val activity: QuotationCatrgoryActhostActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread(SentToServerStepShowDialogRunnable(this))
    }
}
