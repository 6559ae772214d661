/*
 * Opens a quotation line's editing screen from the cart. On a tap, the row's activity, formula and
 * parameter values are copied into shared preferences, with "from" set to "cart". One of two
 * activities is then started, chosen by the row's activityID.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.views.activity.CartActivity.QuotationAdapter
import com.quatezo.renovationnew.views.activity.CartActivity.ViewHolder

class QuotationDetailsClickListener : View.OnClickListener {
    var adapter: QuotationAdapter? = null
    var holder: ViewHolder? = null

    constructor(adapter: QuotationAdapter?, holder: ViewHolder?) : super() {
        this.adapter = adapter
        this.holder = holder
    }

    /**
     * Hands the selected row to QuotationDetailsActivity (QuotationFirstTextActivity for a free-text
     * line) through the "QuotationActivity" preferences file, so that screen must read these same keys.
     */
    override fun onClick(v: View?) {
        // Each field repeats the position lookup; all the lookups run within one click, so they
        // read the same row.
        val editor: SharedPreferences.Editor =
            ApplicationSingleton.context!!.getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE).edit()
        // The "" prefix stores each value as text, so an id of 12 becomes "12" and a null field
        // becomes "null".
        editor.putString("activityID", "" + adapter!!.tempList[holder!!.getAdapterPosition()].activityID)
        editor.putString("activityName", "" + adapter!!.tempList[holder!!.getAdapterPosition()].activityName)
        editor.putString("formulaID", "" + adapter!!.tempList[holder!!.getAdapterPosition()].formulaMaster.formulaID)
        editor.putString("qActivitiesID", "" + adapter!!.tempList[holder!!.getAdapterPosition()].qActivitiesID)
        editor.putString("formulaName", "" + adapter!!.tempList[holder!!.getAdapterPosition()].formulaMaster.formulaName)
        editor.putString("formulaTestValue", "" + adapter!!.tempList[holder!!.getAdapterPosition()].formulaMaster.testvalue)
        editor.putString("parameterVID", "" + adapter!!.tempList[holder!!.getAdapterPosition()].parameterVID)
        // A fixed marker written alongside the row's values, unlike the keys above, which all come
        // from the row.
        editor.putString("from", "cart")
        // apply updates the in-memory preferences at once, so the screen started below already
        // sees these values before the disk write finishes.
        editor.apply()

        // A free-text line (no activity, activityID 0) opens in the free-text screen.
        val line = adapter!!.tempList[holder!!.getAdapterPosition()]
        // The Intent's target is set with the application context, but starting it through the
        // activity keeps the new screen in the activity's task without extra flags.
        val intent = Intent(ApplicationSingleton.context,
            if (line.activityID == 0) QuotationFirstTextActivity::class.java else QuotationDetailsActivity::class.java)

        adapter!!.activity.startActivity(intent)
    }
}
