/*
 * Shows the progress dialog for the city request via CityListShowProgressRunnable on the UI
 * thread; the Disposable is unused.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CityListShowProgressConsumer(
    /*City list activity call show progress*/
    val activity: QuotationProjectActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.runOnUiThread(CityListShowProgressRunnable(this))
    }
}
