package com.quatezo.renovationnew.views.activity

class QuotVersionUpdattionShowRunnable(
    private val consumer: QuotVersionUpdattionShowConsumer
) : Runnable {
    override fun run() {
        // Throws if progressdialog is null.
        this.consumer.activity.progressdialog!!.show()
    }
}
