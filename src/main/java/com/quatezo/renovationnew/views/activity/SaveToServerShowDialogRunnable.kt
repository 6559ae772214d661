/*
 * Shows the activity's progress dialog; SaveToServerStartConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class SaveToServerShowDialogRunnable(private val consumer: SaveToServerStartConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
