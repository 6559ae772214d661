/*
 * When given a Disposable, posts DeleteProgressRunnable to the UI thread, because Android dialogs
 * must be shown there.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DeleteProgressConsumer(val activity: CartActivity) :Consumer<Disposable>{
    override fun accept(t: Disposable?) {
        activity.runOnUiThread(DeleteProgressRunnable(this))
    }

}
