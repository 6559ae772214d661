/*
 * Shows the cart activity's progress dialog; runOnUiThread lets accept be called from any thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class QuotVersionCreationProgressConsumer(private val activity: CartActivity)
    : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread { activity.progressdialog!!.show() }
    }
}
