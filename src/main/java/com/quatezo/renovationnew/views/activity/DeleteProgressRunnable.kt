/*
 * Shows the activity's progress dialog, which DeleteResponseCallback later dismisses.
 */
package com.quatezo.renovationnew.views.activity

class DeleteProgressRunnable(val consumer: DeleteProgressConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
