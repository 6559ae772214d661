/*
 * When accept receives a Disposable, shows the cart activity's progress dialog, switching to the
 * UI thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class QuotVersionUpdateProgressConsumer(private val activity: CartActivity)
    : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread { activity.progressdialog!!.show() }
    }
}
