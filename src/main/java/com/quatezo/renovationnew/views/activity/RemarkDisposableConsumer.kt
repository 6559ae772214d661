/*
 * When it receives a Disposable, it posts a RemarkUiRunnable to the activity's UI thread to show
 * the progress dialog.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RemarkDisposableConsumer(val activity: QuotationDetailsActivity) : Consumer<Disposable> {
    @Throws(Exception::class)
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread(RemarkUiRunnable(this))

    }
}
