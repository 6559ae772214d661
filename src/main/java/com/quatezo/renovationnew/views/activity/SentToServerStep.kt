/*
 * Consumes a Boolean by ignoring it and requesting the cart list for qversion.
 * SentToServerCartCallback then reads the activity, qversionUpdate and action back from this step.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.QuotVersionUpdate
import io.reactivex.functions.Consumer

internal class SentToServerStep(val activity: QuotationCatrgoryActhostActivity, val qversion: String?, val qversionUpdate: QuotVersionUpdate, val action: String): Consumer<Boolean> {
  override fun accept(t: Boolean?) {
        activity.postApi.getCartList("" + qversion, "" , ApplicationSingleton.compIdValue).enqueue(SentToServerCartCallback(this))
  }
}
