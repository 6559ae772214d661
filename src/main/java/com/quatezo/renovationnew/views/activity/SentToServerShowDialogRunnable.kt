/*
 * Shows the activity's progress dialog; SentToServerStartConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class SentToServerShowDialogRunnable(private val consumer: SentToServerStartConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
