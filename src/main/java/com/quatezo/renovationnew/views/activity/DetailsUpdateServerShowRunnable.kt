/*
 * Shows the activity's progress dialog; !! throws if the dialog is still null.
 */
package com.quatezo.renovationnew.views.activity

internal class DetailsUpdateServerShowRunnable(private val consumer: DetailsUpdateServerShowConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
