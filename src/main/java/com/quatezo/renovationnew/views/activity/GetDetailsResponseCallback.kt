package com.quatezo.renovationnew.views.activity

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.quatezo.renovationnew.model.QVActivityFormulaModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetDetailsResponseCallback(
    val consumer: GetDetailsFetchConsumer
) : Callback<List<QVActivityFormulaModel>> {
    override fun onFailure(call: Call<List<QVActivityFormulaModel>>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(call: Call<List<QVActivityFormulaModel>>, response: Response<List<QVActivityFormulaModel>>) {
        consumer.activity.progressdialog!!.dismiss()
        // A placeholder with an empty status is set first, so detailsList is non-null even when no
        // item matches; then the placeholder's zero price and empty text are shown.
        consumer.activity.detailsList = QVActivityFormulaModel()
        consumer.activity.detailsList!!.statusMessage = ""
        // A null body (an error status) ends here, as a failure does.
        for (posModel in response.body() ?: return) {
            // Case-sensitive match on the activity id; the last matching item wins.
            if (consumer.qActivitiesID.equals(posModel.qActivitiesID.toString(), false)) {
                consumer.activity.detailsList = posModel
            }
        }

        if (consumer.activity.detailsList != null) {
            // Only a "DATA NOT AVAILABLE" status shows a toast and closes the screen.
            if (!consumer.activity.detailsList!!.statusMessage.equals(null) &&
                consumer.activity.detailsList!!.statusMessage == "DATA NOT AVAILABLE") {
                Toast.makeText(
                    consumer.activity.applicationContext,
                    "" + consumer.activity.detailsList!!.statusMessage, Toast.LENGTH_SHORT
                )
                    .show()
                consumer.activity.finish()
            } else {
                // The matching line (or the empty placeholder) fills the price and text.
                consumer.activity.showDetails()
            }
        }
        else {
            Toast.makeText(
                consumer.activity.applicationContext,
                "" + consumer.activity.detailsList!!.statusMessage, Toast.LENGTH_SHORT
            ).show()
            consumer.activity.finish()
        }
    }
}
