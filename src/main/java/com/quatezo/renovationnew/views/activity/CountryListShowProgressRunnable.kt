/*
 * Opens the activity's progress dialog; throws NullPointerException if progressdialog is null.
 */
package com.quatezo.renovationnew.views.activity

class CountryListShowProgressRunnable(
    /*Country name activity call*/
    private val consumer: CountryListShowProgressConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
