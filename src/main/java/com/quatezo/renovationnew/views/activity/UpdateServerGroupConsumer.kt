/*
 * Consumes a Boolean by ignoring it and sending activityDetailsList to updateGroupDetails with the
 * company id. UpdateServerGroupCallback reads the activity back through this consumer.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer

internal class UpdateServerGroupConsumer(val activity: QuotationCatrgoryActhostActivity, val activityDetailsList: ArrayList<sendQVActivityFormulaModel>): Consumer<Boolean> {
  override fun accept(t: Boolean?) {
      activity.postApi.updateGroupDetails(ApplicationSingleton.compIdValue,  activityDetailsList).enqueue(UpdateServerGroupCallback(this))
  }
}
