package com.quatezo.renovationnew.views.activity

/**
 * Shows the activity's shared progress dialog; posted by SentToServerRetryStartConsumer.
 */
internal class SentToServerRetryShowDialogRunnable(private val consumer: SentToServerRetryStartConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
