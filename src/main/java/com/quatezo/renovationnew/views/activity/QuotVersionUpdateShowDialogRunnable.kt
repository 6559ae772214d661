/*
 * Shows the activity's progress dialog; QuotVersionUpdateStartConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class QuotVersionUpdateShowDialogRunnable(private val consumer: QuotVersionUpdateStartConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
