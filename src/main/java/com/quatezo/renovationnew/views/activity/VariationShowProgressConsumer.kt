/*
 * Shows the activity's progress dialog when the subscription starts, ignoring the Disposable.
 * runOnUiThread runs the show at once on the UI thread and posts it there from any other thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class VariationShowProgressConsumer(private val activity: QuotationVariationCostActivity) : Consumer<Disposable> {
    override fun accept(it: Disposable?) {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                activity.progressdialog!!.show()
            }
        })
    }
}
