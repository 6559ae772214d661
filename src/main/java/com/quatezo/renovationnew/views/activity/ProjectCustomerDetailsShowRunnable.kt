/*
 * Shows the activity's progress dialog; progressdialog must exist first or !! throws.
 */
package com.quatezo.renovationnew.views.activity

internal class ProjectCustomerDetailsShowRunnable(val consumer: ProjectCustomerDetailsShowConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
