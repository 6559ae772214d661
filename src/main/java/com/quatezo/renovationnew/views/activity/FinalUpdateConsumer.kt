/*
 * When the upstream RxJava stream emits, sends the final quotation version update through the
 * activity's postApi, tagged with the company id from ApplicationSingleton; the emitted Boolean is
 * not read. The reply arrives in a Retrofit callback. An UPDATED status opens a success dialog
 * that cannot be cancelled, and its OK button records Edit mode in shared preferences, opens
 * QuotationCatrgoryActivity and closes this screen. Any other result dismisses the progress dialog
 * and shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the final version update. action picks the success dialog text: "saved" gives the save
 * message, and any other value gives the update message.
 */
internal class FinalUpdateConsumer(private val activity: QuotationVariationCostActivity, private val quotVersionUpdate: QuotVersionUpdateFinal, private val action: String) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(b: Boolean?) {
        activity.postApi.versionUpdationFinal(ApplicationSingleton.compIdValue, quotVersionUpdate).enqueue(object : Callback<NetCreateVersion> {
            override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
                // Network failures close the dialog silently, with no toast.
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
                // Dismissing before the status check means every response path closes the progress
                // dialog, whether or not the update succeeded.
                activity.progressdialog!!.dismiss()
                println("----$response")
                // An unsuccessful HTTP response has a null body from Retrofit, so the safe call
                // yields null and goes to the error branch, as does any status other than UPDATED.
                if (response.body()?.statusMessage=="UPDATED") {

                    // Only the exact lowercase value saved picks this branch; "Saved" or any other
                    // string gets the update dialog.
                    if (action == "saved") {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("Success")
                        builder.setMessage("Saved Successfully")
                        builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                        builder.setPositiveButton("OK") { di, i ->
                            di.dismiss()
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the next screen in this process sees activity
                            // set to Edit.
                            val preferences = activity.getSharedPreferences("QuotationCountModel",Context.MODE_PRIVATE)
                            val preferencesEditor = preferences.edit()
                            preferencesEditor.putString("activity", "Edit")
                            preferencesEditor.apply()

                            val intent = Intent(activity, QuotationCatrgoryActivity::class.java)
                            // Passes fromActivity with the value fromDetails as an extra to the
                            // next screen.
                            intent.putExtra("fromActivity","fromDetails")
                            activity.startActivity(intent)

                            // finishAffinity, available from API 16, also finishes the activities
                            // below this one in the task that share its affinity, so back does not
                            // return to them; older devices finish only this activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                activity.finishAffinity()
                            } else {
                                activity.finish()
                            }

                        }
                        val alertDialog  = builder.create()
                        // Back press and outside touches cannot close the dialog, so OK is the
                        // only way out and the navigation always runs after a successful save.
                        alertDialog.setCancelable(false);
                        alertDialog.show()
                    } else{
                        // Same flow as the saved branch; only the title and message text differ.
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("Updated")
                        builder.setMessage("Updated Successfully")
                        builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                        builder.setPositiveButton("OK") { di, i ->
                            di.dismiss()
                            val preferences = activity.getSharedPreferences("QuotationCountModel",Context.MODE_PRIVATE)
                            val preferencesEditor = preferences.edit()
                            preferencesEditor.putString("activity", "Edit")
                            preferencesEditor.apply()

                            val intent = Intent(activity, QuotationCatrgoryActivity::class.java)
                            intent.putExtra("fromActivity","fromDetails")
                            activity.startActivity(intent)

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                activity.finishAffinity()
                            } else {
                                activity.finish()
                            }

                        }
                        val alertDialog  = builder.create()
                        alertDialog.setCancelable(false);
                        alertDialog.show()
                    }
                } else {
                    // The dialog was already dismissed at the top of onResponse; this branch adds
                    // the error toast for a null body or a status other than UPDATED.
                    activity.progressdialog!!.dismiss()
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
