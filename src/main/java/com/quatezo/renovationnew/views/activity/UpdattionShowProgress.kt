/*
 * Shows the activity's progressdialog once UpdattionProgressConsumer posts it to the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class UpdattionShowProgress (private val consumer: UpdattionProgressConsumer) : Runnable {

    override fun run() {
        consumer.activity.progressdialog!!.show()
    }

}
