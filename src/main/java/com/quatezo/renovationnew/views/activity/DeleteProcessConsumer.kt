/*
 * Sends the delete request through the activity's postApi and queues it asynchronously, with
 * DeleteResponseCallback handling success and failure.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.DeleteModel

import io.reactivex.functions.Consumer

/**
 * The Boolean is ignored. The list is sent whole, with compIdValue.
 */
class DeleteProcessConsumer(
    val activity: CartActivity,
    val activityDetailsList: ArrayList<DeleteModel>
) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        // enqueue returns at once; the progress dialog stays up until the callback dismisses it.
        activity.postApi.setDeleteProcess(
            ApplicationSingleton.compIdValue,
            activityDetailsList
        ).enqueue(DeleteResponseCallback(this))
    }

}
