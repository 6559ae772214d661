package com.quatezo.renovationnew.views.activity

/**
 * Runs on the UI thread; the activity's progress dialog must already exist.
 */
internal class UpdateServerShowRunnable(private val consumer: UpdateServerShowConsumer) : Runnable {
    override fun run() {
        consumer.activity.progressdialog!!.show()
    }
}
