/*
 * Shows the activity's progress dialog, using the AddRemarksShowProgressConsumer it is given to
 * reach that activity.
 */
package com.quatezo.renovationnew.views.activity

class ProjectAddRemarksShowProgressRunnable(
    /*show progress dialog runnable*/
    private val consumer: AddRemarksShowProgressConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
