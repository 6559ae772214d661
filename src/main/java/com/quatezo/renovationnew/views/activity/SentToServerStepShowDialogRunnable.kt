package com.quatezo.renovationnew.views.activity

/**
 * Shows the activity's shared progress dialog; posted by SentToServerStepStartConsumer.
 */
internal class SentToServerStepShowDialogRunnable(private val consumer: SentToServerStepStartConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
