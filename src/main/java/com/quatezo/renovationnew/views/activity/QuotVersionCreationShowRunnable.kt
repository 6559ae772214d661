/*
 * Shows the activity's progress dialog after QuotVersionCreationDisposableConsumer posts it to the
 * UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class QuotVersionCreationShowRunnable(private val consumer: QuotVersionCreationDisposableConsumer):Runnable{
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }

}
