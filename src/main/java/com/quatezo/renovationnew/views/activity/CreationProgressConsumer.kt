/*
 * Ignores its Disposable and posts CreationShowProgress to the UI thread, so the progress dialog
 * shows from any calling thread.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class CreationProgressConsumer(val activity: QuotationFirstTextActivity) : Consumer<Disposable> {

    override fun accept(t: Disposable?){
        activity.runOnUiThread(CreationShowProgress(this))
    }

}
