/*
 * Builds a DeleteModel for the tapped row, marked isDeleted 1 with the current userid, and passes
 * it to the activity's getDeleteToServer.
 */
package com.quatezo.renovationnew.views.activity

import android.view.View

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.DeleteModel
import com.quatezo.renovationnew.views.activity.CartActivity.QuotationAdapter
import com.quatezo.renovationnew.views.activity.CartActivity.ViewHolder

class QuotationDeleteClickListener : View.OnClickListener {
    var adapter: QuotationAdapter? = null
    var holder: ViewHolder? = null

    constructor(adapter: QuotationAdapter?, holder: ViewHolder?) : super() {
        this.adapter = adapter
        this.holder = holder
    }

    override fun onClick(v: View?) {
        val model=DeleteModel()
        model.isDeleted=1
        model.userid= ApplicationSingleton.userid
        // The id comes from tempList, the list QuotationFilter last published, at the holder's
        // current adapter position.
        model.qActivitiesID = adapter!!.tempList[holder!!.getAdapterPosition()].qActivitiesID
        adapter!!.activity.getDeleteToServer(model)
    }
}
