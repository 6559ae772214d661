/*
 * Ignores its Boolean and requests the cart list for the given quotation version and the company
 * id; CartSentToServerCallback handles the reply. A null qVersion is concatenated as the text
 * "null".
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import io.reactivex.functions.Consumer

internal class SentToServerConsumer(val activity: CartActivity, private val qVersion: String?)
    : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        // Get the latest quotation list from the server
        activity.postApi.getCartList("" + qVersion, "", ApplicationSingleton.compIdValue).enqueue(CartSentToServerCallback(activity))

    }
}
