/*
 * When run, shows the progress dialog of the activity that the given consumer holds.
 */
package com.quatezo.renovationnew.views.activity

class VariationQuotVersionCreationShowRunnable(
    private val consumer: QuotVersionCreationShowConsumer
) : Runnable {
    override fun run() {
        // Throws if progressdialog is null.
        this.consumer.activity.progressdialog!!.show()
    }
}
