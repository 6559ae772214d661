/*
 * Takes a subscription's Disposable, ignores it, and shows the activity's progress dialog on the
 * UI thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class UpdateServerShowConsumer(val activity: QuotationCatrgoryActhostActivity): Consumer<Disposable> {
     override fun accept(t: Disposable?) {
          activity.runOnUiThread(UpdateServerShowRunnable(this))
     }
}
