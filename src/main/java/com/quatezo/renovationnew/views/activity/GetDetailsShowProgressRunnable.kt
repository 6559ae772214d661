/*
 * Shows the activity's progress dialog, run on the UI thread by its consumer.
 */
package com.quatezo.renovationnew.views.activity

internal class GetDetailsShowProgressRunnable(private val consumer: GetDetailsShowProgressConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
