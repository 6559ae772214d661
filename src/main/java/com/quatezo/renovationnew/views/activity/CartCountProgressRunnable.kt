/*
 * Shows the activity's progress dialog, which CartCountCallback later dismisses.
 */
package com.quatezo.renovationnew.views.activity

class CartCountProgressRunnable(val consumer: CartCountDisposableConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
