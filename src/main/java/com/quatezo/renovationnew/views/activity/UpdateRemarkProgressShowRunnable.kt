/*
 * Shows the activity's progress dialog; the !! throws if it is null.
 */
package com.quatezo.renovationnew.views.activity

internal class UpdateRemarkProgressShowRunnable(private val consumer: UpdateRemarkDisposableConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
