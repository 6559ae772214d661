/*
 * Shows the activity's progress dialog; the !! throws if progressdialog is still null when it
 * runs.
 */
package com.quatezo.renovationnew.views.activity

class VariationQuotVersionUpdattionDraftShowRunnable(
    private val activity: QuotationVariationCostActivity
) : Runnable {
    override fun run() {
        this.activity.progressdialog!!.show()
    }
}
