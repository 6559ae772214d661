/*
 * Shows the activity's progress dialog, which must be non-null when run.
 */
package com.quatezo.renovationnew.views.activity

internal class DetailsShowProgressRunnable(private val outer: DetailsDetailsDisposableConsumer) : Runnable {
    override fun run() {
        outer.activity.progressdialog!!.show()
    }
}
