/*
 * When a subscription starts, posts to the UI thread to show the activity's progress dialog; the
 * Disposable argument is ignored.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class FreeTextSentToServerStartConsumer(
    private val activity: QuotationFirstTextActivity
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        activity.runOnUiThread {
            activity.progressdialog!!.show()
        }
    }
}
