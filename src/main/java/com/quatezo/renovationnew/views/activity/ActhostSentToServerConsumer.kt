package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

/**
 * The callback compares index with activityList.size to tell which batch is the final one.
 */
internal class ActhostSentToServerConsumer(val activity: QuotationCatrgoryActhostActivity, val sendList: ArrayList<sendQVActivityFormulaModel>, val index: Int) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean) {
        activity.postApi.saveGroupDetails(ApplicationSingleton.compIdValue, sendList).enqueue(SentToServerCallback(this))
    }
}
