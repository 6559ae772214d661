/*
 * Shows the activity's progress dialog after QuotVersionUpdattionDraftDisposableConsumer posts it
 * to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class QuotVersionUpdattionDraftShowRunnable(private val consumer: QuotVersionUpdattionDraftDisposableConsumer):Runnable{
    override fun run() {
        consumer.activity.progressdialog!!.show()

    }
}
