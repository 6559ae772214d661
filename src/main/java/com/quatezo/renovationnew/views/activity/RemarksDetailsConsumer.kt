package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class RemarksDetailsConsumer<T>(val activity: QuotationProjectActivity,val quotationId:Ref.ObjectRef<*>, val projectId:Ref.ObjectRef<*>) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        // The empty-string concatenation sends a null id as the text "null".
        activity.postApi.getRemarkDetails(""+(quotationId.element as String?),""+(projectId.element as String?),ApplicationSingleton.compIdValue).enqueue(RemarksDetailsCallback(this))
    }
}
