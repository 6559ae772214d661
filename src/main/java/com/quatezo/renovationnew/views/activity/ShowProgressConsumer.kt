/*
 * Shows the activity's progress dialog through runOnUiThread whenever it receives a Disposable, so
 * that callers on any thread can trigger it.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowProgressConsumer(private val activity: QuotationProjectActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                activity.progressdialog!!.show()
            }
        })
    }
}
