/*
 * Shows the activity's progress dialog; progressdialog must be non-null.
 */
package com.quatezo.renovationnew.views.activity

internal class RemarkUiRunnable(private val parent: RemarkDisposableConsumer) : Runnable {
    override fun run() {
        parent.activity.progressdialog!!.show()
    }
}
