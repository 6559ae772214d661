/*
 * Shows the activity's progressdialog once FinalProgressConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class FinalShowProgress (private val consumer: FinalProgressConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }

}
