/*
 * On its signal, ignoring the Boolean value, it enqueues the property list request and passes the
 * reply to PropertyNameCallback.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

internal class PropertyNameConsumer(val activity: QuotationProjectActivity) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.postApi.getPropertyList("",ApplicationSingleton.compIdValue).enqueue(PropertyNameCallback(this))
    }
}
