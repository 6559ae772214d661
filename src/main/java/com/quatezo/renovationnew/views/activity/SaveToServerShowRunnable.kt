/*
 * Shows the activity's progress dialog after SaveToServerShowConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class SaveToServerShowRunnable(private val consumer: SaveToServerShowConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
