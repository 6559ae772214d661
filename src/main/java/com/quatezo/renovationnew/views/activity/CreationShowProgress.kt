/*
 * Shows the activity's progressdialog once CreationProgressConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class CreationShowProgress (private val consumer: CreationProgressConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
