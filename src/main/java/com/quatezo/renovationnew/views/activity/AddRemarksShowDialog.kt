/*
 * Runnable that shows the progress dialog, posted by AddRemarksStartConsumer.
 */
package com.quatezo.renovationnew.views.activity

internal class AddRemarksShowDialog(
    private val consumer: AddRemarksStartConsumer
) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
