package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * Sends the list held in activityDetailsList. Its element must be an ArrayList of
 * CatgoryWiseActivityDetails, or the cast throws.
 */
internal class SaveToServerConsumer(val activity: QuotationCatrgoryActhostActivity, val activityDetailsList: Ref.ObjectRef<*>) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean) {
        activity.postApi.saveGroupDetails(ApplicationSingleton.compIdValue, activityDetailsList.element as ArrayList<CatgoryWiseActivityDetails>).enqueue(SaveToServerCallback(this))
    }
}
