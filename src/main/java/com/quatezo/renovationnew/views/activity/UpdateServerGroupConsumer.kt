package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class UpdateServerGroupConsumer(val activity: QuotationCatrgoryActhostActivity, val activityDetailsList: Ref.ObjectRef<*>): Consumer<Boolean> {
  override fun accept(t: Boolean?) {
      // element must be an ArrayList, or the cast throws before any request is sent.
      activity.postApi.updateGroupDetails(ApplicationSingleton.compIdValue,  activityDetailsList.element as ArrayList<*>).enqueue(UpdateServerGroupCallback(this))
  }
}
