/*
 * Holds the remark payload and the formula rows. On each emission it ignores the Boolean value and
 * sends the remarks through postApi.setRemarkProcess with the singleton's company ID.
 * UpdateRemarkCallback then handles the reply and reads these fields.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import io.reactivex.functions.Consumer

import java.util.ArrayList

internal class UpdateRemarkConsumer(val activity: QuotationCatrgoryActhostActivity, val remarksUpdateModel: UpdateRemarksDetails, val sendQVActivityFormulaModel: ArrayList<sendQVActivityFormulaModel>) : Consumer<Boolean> {

    override fun accept(aBoolean: Boolean?) {
        activity.postApi.setRemarkProcess(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(UpdateRemarkCallback(this))
    }
}
