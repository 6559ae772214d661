/*
 * When given a Disposable, posts CartCountProgressRunnable to the UI thread so the progress dialog
 * appears there.
 */
package com.quatezo.renovationnew.views.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CartCountDisposableConsumer(val activity: CartActivity) :Consumer<Disposable>{
    override fun accept(t: Disposable?) {
        activity.runOnUiThread(CartCountProgressRunnable(this))
    }

}
