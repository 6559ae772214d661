/*
 * On receiving the subscription's Disposable, which it ignores, posts GetDetailsShowDialog to the
 * UI thread to open the progress dialog.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class GetDetailsStartConsumer(
    val activity: QuotationFirstTextActivity
) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        activity.runOnUiThread(GetDetailsShowDialog(this))

    }
}
