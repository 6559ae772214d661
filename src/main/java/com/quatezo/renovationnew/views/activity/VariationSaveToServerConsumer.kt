/*
 * Posts the whole list of variation details to the save endpoint when the upstream emits, ignoring
 * the Boolean value. The progress dialog is dismissed before the result is checked. A 201 status
 * code shows a success dialog whose OK button marks the quotation prefs as "Edit", opens
 * QuotationCatrgoryActivity and closes this task's activities. Any other code shows an error
 * toast, and a network failure only dismisses the dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ProjectProcessModel
import io.reactivex.functions.Consumer
import com.quatezo.renovationnew.model.SendVariationDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the variation details. The list is sent as it stands when accept runs.
 */
internal class VariationSaveToServerConsumer(private val activity: QuotationVariationCostActivity, private val activityDetailsList: ArrayList<SendVariationDetails>) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean?) {
        activity.postApi.saveVariationDetails(ApplicationSingleton.compIdValue, activityDetailsList).enqueue(object : Callback<ProjectProcessModel> {
            override fun onFailure(call: Call<ProjectProcessModel>, t: Throwable) {
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<ProjectProcessModel>, response: Response<ProjectProcessModel>) {
                activity.progressdialog!!.dismiss()
                println("----$response")

                // A null body gives a null status code, which is not 201, so it counts as an
                // error.
                if (response.body()?.statusCode ==201) {

                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("Success")
                    builder.setMessage("Saved Successfully")
                    builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                    builder.setPositiveButton("OK") { di, i ->
                        di.dismiss()
                        // Records "Edit" under the "activity" key of the QuotationCountModel prefs
                        // before the next screen starts; apply updates the in-memory value at once
                        // and writes to disk in the background.
                        val preferencesEditor = activity.getSharedPreferences("QuotationCountModel",Context.MODE_PRIVATE).edit()
                        preferencesEditor.putString("activity", "Edit")
                        preferencesEditor.apply()

                        val intent = Intent(activity, QuotationCatrgoryActivity::class.java)
                        intent.putExtra("fromActivity","fromDetails")
                        activity.startActivity(intent)

                        // finishAffinity closes this activity and those below it with the same
                        // affinity, so back does not return to this screen; below API 16 only this
                        // activity is finished.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.finishAffinity()
                        } else {
                            activity.finish()
                        }

                    }
                    val dialog  = builder.create()
                    // Not cancelable, so back or an outside tap cannot skip the OK handler that
                    // leaves the screen.
                    dialog.setCancelable(false);
                    dialog.show()
                } else {
                    activity.progressdialog!!.dismiss()
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
