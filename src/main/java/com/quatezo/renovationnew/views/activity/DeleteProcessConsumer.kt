package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetCartDetails

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * The Boolean is ignored. The list is read from the ref when it arrives and sent whole, with
 * compIdValue.
 */
class DeleteProcessConsumer(
    val activity: CartActivity,
    val activityDetailsList: Ref.ObjectRef<ArrayList<NetCartDetails>>
) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        val setDeleteProcess = activity.postApi.setDeleteProcess(
            ApplicationSingleton.compIdValue,
            activityDetailsList.element
        )
        setDeleteProcess.enqueue(DeleteResponseCallback(this))
    }

}
