/*
 * Shows the progress dialog, which must already be non-null, on the UI thread.
 */
package com.quatezo.renovationnew.views.activity

internal class UpdateServerShowRunnable(val consumer: UpdateServerShowConsumer): Runnable {
  override fun run() {
      consumer.activity.progressdialog!!.show()
  }
}
