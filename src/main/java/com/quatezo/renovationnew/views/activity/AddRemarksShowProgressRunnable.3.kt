package com.quatezo.renovationnew.views.activity

/**
 * Shows the shared progress dialog; it must run on the UI thread.
 */
internal class AddRemarksShowProgressRunnable(private val consumer: AddRemarksShowProgressConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
