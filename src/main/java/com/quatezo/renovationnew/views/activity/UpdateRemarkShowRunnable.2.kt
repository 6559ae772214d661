package com.quatezo.renovationnew.views.activity

class UpdateRemarkShowRunnable (
    private val consumer: UpdateRemarkShowConsumer
) : Runnable {
    override fun run() {
        // Throws if the activity has not created progressdialog yet.
        this.consumer.activity.progressdialog!!.show()
    }
}
