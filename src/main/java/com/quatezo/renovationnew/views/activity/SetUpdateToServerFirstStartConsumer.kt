/*
 * Shows the activity's progress dialog when given a Disposable, posting the call to the UI thread
 * so it may be called from any thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class SetUpdateToServerFirstStartConsumer(private val activity: CartActivity) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        activity.runOnUiThread {
            activity.progressdialog!!.show()
        }
    }
}
