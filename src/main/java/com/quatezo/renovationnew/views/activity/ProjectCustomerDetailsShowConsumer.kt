/*
 * Ignores the Disposable it receives and shows the activity's progress dialog, moving that work
 * onto the UI thread through runOnUiThread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ProjectCustomerDetailsShowConsumer(val activity: QuotationProjectActivity) : Consumer<Disposable> {

    override fun accept(t: Disposable?) {
        activity.runOnUiThread(ProjectCustomerDetailsShowRunnable(this))
    }
}
