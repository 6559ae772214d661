/*
 * Shows the progress dialog; throws if progressdialog is still null.
 */
package com.quatezo.renovationnew.views.activity

internal class RemarksDetailsShowRunnable(val consumer: RemarksDetailsShowConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
