package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class ProjectCustomerDetailsConsumer<T>(val activity: QuotationProjectActivity,val projectId:Ref.ObjectRef<*>) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        // The empty-string concatenation turns a null project id into the text "null" instead of
        // failing.
        activity.postApi.getProjectCustomerDetails(""+ (projectId.element as String?), ApplicationSingleton.compIdValue).enqueue(ProjectCustomerDetailsCallback(this))
    }
}
