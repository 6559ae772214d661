/*
 * Picks, from the activity formulas the server returns, the one whose qActivitiesID matches the ID
 * held by DetailsBooleanConsumer, and stores it in the activity's detailsList. It then either
 * shows that entry, or toasts its status message and closes the screen.
 */
package com.quatezo.renovationnew.views.activity

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.quatezo.renovationnew.model.QVActivityFormulaModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DetailsDetailsCallback(private val outer: DetailsBooleanConsumer) : Callback<List<QVActivityFormulaModel>> {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(call: Call<List<QVActivityFormulaModel>>, response: Response<List<QVActivityFormulaModel>>) {
        outer.activity.progressdialog!!.dismiss()
        // Starts as a blank model with an empty message, so if nothing matches, showDetails still
        // receives this blank model.
        outer.activity.detailsList = QVActivityFormulaModel()
        outer.activity.detailsList!!.statusMessage= ""
        // A null body returns after the dismiss, with nothing shown and the screen left open.
        for (formulaModel in response.body() ?: return) {
            // IDs are compared as text; if several match, the last one wins.
            if (outer.qActivitiesID.equals("" + formulaModel.qActivitiesID)) {
                outer.activity.detailsList = formulaModel
            }

        }

        if (outer.activity.detailsList != null && (outer.activity.detailsList!!.statusMessage.equals(null) || !outer.activity.detailsList!!.statusMessage.equals("DATA NOT AVAILABLE"))) {
            outer.activity.showDetails(outer.activity.detailsList!!)
        } else {
            Toast.makeText(outer.activity.applicationContext, "" + outer.activity.detailsList!!.statusMessage, Toast.LENGTH_SHORT).show()
            outer.activity.finish()
        }
    }

    override fun onFailure(call: Call<List<QVActivityFormulaModel>>, t: Throwable) {
        outer.activity.progressdialog!!.dismiss()
    }
}
