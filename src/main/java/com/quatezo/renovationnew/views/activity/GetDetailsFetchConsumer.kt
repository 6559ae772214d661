/*
 * Requests the formula details for one quotation version and activity, ignoring the Boolean it
 * receives, and hands the reply to GetDetailsResponseCallback. A null ID is sent as the text
 * "null".
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

internal class GetDetailsFetchConsumer(
    val activity: QuotationFirstTextActivity,
    val qVersion: String?,
    val activityID: String?,
    val qActivitiesID: String?
) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        activity.postApi.getQVActivityFormulaDetails(""+qVersion, ""+activityID, ApplicationSingleton.compIdValue)
            .enqueue(GetDetailsResponseCallback(this))
    }
}
