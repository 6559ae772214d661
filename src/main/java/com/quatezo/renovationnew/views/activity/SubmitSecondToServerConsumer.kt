package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetSubmitSecondModel
import io.reactivex.functions.Consumer

internal class SubmitSecondToServerConsumer(val activity: CartActivity, val netSubmitSecondModel: NetSubmitSecondModel)
    : Consumer<Boolean> {
    /**
     * Posts the second submit step. The Boolean is ignored, and SubmitSecondCallback
     * handles the response.
     */
    override fun accept(b: Boolean) {

        activity.postApi.setSubmitProcessSecond(ApplicationSingleton.compIdValue, netSubmitSecondModel).enqueue(SubmitSecondCallback(activity))

    }
}
