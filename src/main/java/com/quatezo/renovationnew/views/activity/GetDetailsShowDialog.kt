/*
 * Runnable that shows the progress dialog, posted by GetDetailsStartConsumer.
 */
package com.quatezo.renovationnew.views.activity

internal class GetDetailsShowDialog(
    val consumer: GetDetailsStartConsumer
) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
