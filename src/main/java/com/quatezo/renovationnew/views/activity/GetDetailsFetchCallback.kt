/*
 * Handles the reply listing formula details: dismisses the progress dialog, picks the entry for
 * the consumer's activity ID, and closes the activity when that entry reports no data.
 */
package com.quatezo.renovationnew.views.activity

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.quatezo.renovationnew.model.QVActivityFormulaModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetDetailsFetchCallback(private val consumer: VariationGetDetailsFetchConsumer) : Callback<List<QVActivityFormulaModel>> {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(call: Call<List<QVActivityFormulaModel>>, response: Response<List<QVActivityFormulaModel>>) {
        consumer.activity.progressdialog!!.dismiss()
        // Resetting to a blank model with an empty message means a reply with no matching entry
        // leaves the activity open instead of keeping an earlier selection.
        consumer.activity.detailsList = QVActivityFormulaModel()
        consumer.activity.detailsList.statusMessage = ""
        val list = response.body()
        // Keep the formula entry that belongs to the selected activity
        for (model in list ?: return) {
            // "" + turns the ID into a string to compare; if several entries match, the last one
            // wins.
            if (consumer.qActivitiesID == "" + model.qActivitiesID) {
                consumer.activity.detailsList = model
            }
        }
        // Only a matched entry whose message is "DATA NOT AVAILABLE" shows that message and
        // finishes the activity.
        if (consumer.activity.detailsList == null || (!consumer.activity.detailsList.statusMessage.equals(null) && consumer.activity.detailsList.statusMessage.equals("DATA NOT AVAILABLE"))) {
            Toast.makeText(consumer.activity.applicationContext, "" + consumer.activity.detailsList.statusMessage, Toast.LENGTH_SHORT).show()
            consumer.activity.finish()
        }
    }

    override fun onFailure(call: Call<List<QVActivityFormulaModel>>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

}
