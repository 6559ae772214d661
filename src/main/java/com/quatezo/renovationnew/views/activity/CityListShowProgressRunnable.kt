package com.quatezo.renovationnew.views.activity

class CityListShowProgressRunnable(
    /*City list activity call show progress*/
    private val consumer: CityListShowProgressConsumer) : Runnable {
    /**
     * Must run on the UI thread, and progressdialog must already be set, or the !! throws.
     */
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
