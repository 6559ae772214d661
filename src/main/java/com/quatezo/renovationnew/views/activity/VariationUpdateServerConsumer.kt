/*
 * Sends the whole list of variation details to the update endpoint when the upstream emits,
 * ignoring the Boolean value. The progress dialog is dismissed before the result is checked. On
 * "UPDATED" a dialog appears whose OK button records "Edit" in the QuotationCountModel prefs,
 * opens QuotationCatrgoryActivity with fromActivity "fromDetails" and closes this task's
 * activities. Any other answer shows an error toast, and a network failure only dismisses the
 * dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ProjectProcessModel1
import com.quatezo.renovationnew.model.SendVariationDetails

import io.reactivex.functions.Consumer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the edited variation rows to the server.
 */
internal class VariationUpdateServerConsumer(private val activity: QuotationVariationCostActivity, private val activityDetailsList: ArrayList<SendVariationDetails>) : Consumer<Boolean> {
    override fun accept(it: Boolean?) {
        // The list is sent as it stands when accept runs, so rows changed before then are
        // included.
        activity.postApi.updateVariationDetails(ApplicationSingleton.compIdValue, activityDetailsList)
                .enqueue(object : Callback<ProjectProcessModel1> {
                    override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
                        activity.progressdialog!!.dismiss()

                    }

                    override fun onResponse(call: Call<ProjectProcessModel1>, response: Response<ProjectProcessModel1>) {
                        activity.progressdialog!!.dismiss()
                        println("----$response")
                        // Only the status "UPDATED" counts as success. A null body takes the error branch.
                        if (response.body()?.statusMessage == "UPDATED") {
                            val builder = AlertDialog.Builder(activity)
                            builder.setTitle("Updated")
                            builder.setMessage("Updated Successfully")
                            builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                            builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface, arg1: Int) {
                                    di.dismiss()
                                    // Records "Edit" under the "activity" key before the next
                                    // screen starts; apply updates the in-memory value at once and
                                    // writes to disk in the background.
                                    val prefsEditor = activity.getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE).edit()
                                    prefsEditor.putString("activity", "Edit")
                                    prefsEditor.apply()
                                    val intent = Intent(activity, QuotationCatrgoryActivity::class.java)
                                    intent.putExtra("fromActivity", "fromDetails")
                                    activity.startActivity(intent)
                                    // finishAffinity closes this activity and those below it with
                                    // the same affinity, so back does not return here; below API
                                    // 16 only this activity is finished.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        activity.finishAffinity();
                                    } else {
                                        activity.finish()
                                    }


                                }
                            })
                            val alert = builder.create()
                            // Not cancelable, so back or an outside tap cannot skip the OK handler
                            // that leaves the screen.
                            alert.setCancelable(false)
                            alert.show()
                        } else {
                            // Dismisses the same dialog a second time, since it was already
                            // dismissed at the top of onResponse.
                            activity.progressdialog!!.dismiss()
                            Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }
}
