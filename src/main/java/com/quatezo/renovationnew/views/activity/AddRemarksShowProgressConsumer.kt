/*
 * Shows the add-remarks progress indicator when a subscription starts, by running
 * ProjectAddRemarksShowProgressRunnable on the activity's UI thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AddRemarksShowProgressConsumer(
    /*Remarks Add API call start*/
    val activity: QuotationProjectActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread(ProjectAddRemarksShowProgressRunnable(this))
    }
}
