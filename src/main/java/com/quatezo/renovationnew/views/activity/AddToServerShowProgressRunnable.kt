package com.quatezo.renovationnew.views.activity

class AddToServerShowProgressRunnable(
    /*Project api call for adding project*/
    private val consumer: AddToServerShowProgressConsumer) : Runnable {
    /**
     * Must run on the UI thread, and progressdialog must already be set, or the !! throws.
     */
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
