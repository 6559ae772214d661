/*
 * Shows the activity's progress dialog once its consumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class QuotVersionUpdattionDraftProgressRunnable(private val consumer: QuotVersionUpdattionDraftProgressConsumer) :
    Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
