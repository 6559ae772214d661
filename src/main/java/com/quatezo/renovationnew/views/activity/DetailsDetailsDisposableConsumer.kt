/*
 * On subscription, posts DetailsShowProgressRunnable with this consumer attached onto the
 * activity's UI thread; the Disposable is ignored.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DetailsDetailsDisposableConsumer(val activity: QuotationDetailsActivity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.runOnUiThread(DetailsShowProgressRunnable(this))
    }
}
