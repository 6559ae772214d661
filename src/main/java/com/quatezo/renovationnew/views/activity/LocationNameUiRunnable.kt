/*
 * Shows the activity's progress dialog; progressdialog must already be non-null.
 */
package com.quatezo.renovationnew.views.activity

internal class LocationNameUiRunnable(private val parent: LocationNameDisposableConsumer) : Runnable {
    override fun run() {
        parent.activity.progressdialog!!.show()
    }
}
