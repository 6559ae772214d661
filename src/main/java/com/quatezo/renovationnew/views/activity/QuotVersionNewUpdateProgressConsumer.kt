/*
 * Shows the cart activity's progress dialog on the UI thread when accept receives a Disposable.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class QuotVersionNewUpdateProgressConsumer(private val activity: CartActivity)
    : Consumer<Disposable> {
    @Throws(Exception::class)
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread { activity.progressdialog!!.show() }
    }
}
