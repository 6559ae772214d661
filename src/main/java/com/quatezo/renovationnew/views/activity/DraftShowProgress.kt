/*
 * Shows the activity's progressdialog once DraftProgressConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class DraftShowProgress (private val consumer: DraftProgressConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }

}
