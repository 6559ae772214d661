/*
 * Shows the cart activity's progress dialog when handed a Disposable, which it ignores;
 * runOnUiThread keeps the show on the main thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class RemarksProgressConsumer(private val activity: CartActivity) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        activity.runOnUiThread { activity.progressdialog!!.show() }
    }
}
