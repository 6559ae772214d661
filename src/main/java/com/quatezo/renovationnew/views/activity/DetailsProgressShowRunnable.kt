/*
 * Shows the activity's progress dialog; the !! throws if it is null.
 */
package com.quatezo.renovationnew.views.activity

internal class DetailsProgressShowRunnable(private val consumer: DetailsDisposableConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
