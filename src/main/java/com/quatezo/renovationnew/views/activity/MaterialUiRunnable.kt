/*
 * Shows the activity's progress dialog; progressdialog must be non-null.
 */
package com.quatezo.renovationnew.views.activity

internal class MaterialUiRunnable(private val parent: MaterialDisposableConsumer) : Runnable {
    override fun run() {
        parent.activity.progressdialog!!.show()
    }
}
