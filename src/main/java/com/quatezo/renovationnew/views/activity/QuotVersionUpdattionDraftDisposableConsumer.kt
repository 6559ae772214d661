/*
 * Ignores the Disposable it receives and posts QuotVersionUpdattionDraftShowRunnable to the UI
 * thread, so the progress dialog is shown there.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class QuotVersionUpdattionDraftDisposableConsumer(val activity: QuotationCatrgoryActhostActivity):Consumer<Disposable>{
    override fun accept(t: Disposable?) {
        activity.runOnUiThread(QuotVersionUpdattionDraftShowRunnable(this))
    }

}
