/*
 * Shows the progress dialog of the consumer's activity; the !! throws if progressdialog is still
 * null.
 */
package com.quatezo.renovationnew.views.activity

class VariationUpdateRemarkShowRunnable (
    private val consumer: VariationUpdateRemarkShowConsumer
) : Runnable {
    override fun run() {
        this.consumer.activity.progressdialog!!.show()
    }
}
