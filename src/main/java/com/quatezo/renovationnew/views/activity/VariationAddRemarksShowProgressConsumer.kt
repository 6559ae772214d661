package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Takes the subscription's Disposable but ignores it, and posts the progress display to the UI
 * thread. The show runs inline, as in the other show consumers of this screen.
 */
internal class VariationAddRemarksShowProgressConsumer(val activity: QuotationVariationCostActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread { activity.progressdialog!!.show() }
    }
}
