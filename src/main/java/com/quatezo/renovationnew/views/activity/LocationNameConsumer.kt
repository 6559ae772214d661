/*
 * On each emitted value, it enqueues a request for the project's variation cost list under the
 * stored company ID, which LocationNameCallback loads into the location spinner.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

class LocationNameConsumer(
    val activity: QuotationVariationCostActivity,
    val projectID: String?
) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        this.activity.postApi.getVariationCostList(
            "" + projectID,
            ApplicationSingleton.compIdValue
        ).enqueue(
            LocationNameCallback(this)
        )
    }

}
