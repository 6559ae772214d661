/*
 * Shows the activity's progress dialog; the !! throws if it is null.
 */
package com.quatezo.renovationnew.views.activity

class CartCountShowProgressRunnable(
    /*Cart count api call*/
    private val consumer: CartCountShowProgressConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
