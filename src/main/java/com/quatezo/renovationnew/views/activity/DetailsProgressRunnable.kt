package com.quatezo.renovationnew.views.activity

/**
 * Shows the activity's progress dialog; the !! throws if it is null.
 */
class DetailsProgressRunnable(val consumer: DetailsProgressConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
