/*
 * Sends the final version update from the free-text screen and reacts to the reply. accept
 * enqueues versionUpdationFinal for the current company ID, and the inline callback hides the
 * progress dialog. On an UPDATED status it shows a non-cancelable success dialog whose OK stores
 * "Edit" in the QuotationCountModel preferences, opens QuotationCatrgoryActivity and closes the
 * current affinity's activities. Any other reply gives an error toast, and a failed call only
 * hides the progress dialog.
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
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each call to accept sends one request, so calling it twice sends the update twice.
 */
class FreeTextQuotVersionUpdattionFinalConsumer(
    private val activity: QuotationFirstTextActivity,
    private val quotVersionUpdate: QuotVersionUpdateFinal,
    private val action: String
) : Consumer<Boolean> {

    /**
     * The Boolean is not read. Retrofit on Android delivers callbacks on the main thread, so the
     * dialogs below can be built directly.
     */
    override fun accept(aBoolean: Boolean) {
        activity.postApi.versionUpdationFinal(ApplicationSingleton.compIdValue, quotVersionUpdate)
            .enqueue(object : Callback<NetCreateVersion> {
                // On a network or parse failure only the progress dialog is hidden; the user sees
                // no message and nothing is retried.
                override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
                    activity.progressdialog!!.dismiss()
                }

                override fun onResponse(
                    call: Call<NetCreateVersion>,
                    response: Response<NetCreateVersion>
                ) {
                    // Hidden before the status check, so it is gone whatever the reply says.
                    activity.progressdialog!!.dismiss()
                    println("----" + response)
                    // String?.equals returns false for a null receiver, so a missing body or
                    // message takes the error branch.
                    if (response.body()?.statusMessage.equals("UPDATED")) {

                        // action only chooses the dialog wording ("saved" or anything else); both OK
                        // handlers do the same work.
                        if (action == "saved") {
                            val builder = AlertDialog.Builder(activity)
                            builder.setTitle("Success")
                            builder.setMessage("Saved Successfully")
                            builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                            builder.setPositiveButton(
                                "OK",
                                DialogInterface.OnClickListener { di, i ->
                                    val pref = activity.getSharedPreferences(
                                        "QuotationCountModel",
                                        Context.MODE_PRIVATE
                                    )
                                    val prefEditor = pref.edit()
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so later reads in this process
                                    // see "Edit".
                                    prefEditor.putString("activity", "Edit")
                                    prefEditor.apply()
                                    val intent = Intent(activity, QuotationCatrgoryActivity::class.java)
                                    intent.putExtra("fromActivity", "fromDetails")
                                    activity.startActivity(intent)
                                    // On API 16 and later, finishAffinity closes this activity and
                                    // those below it with the same affinity, so Back from the
                                    // category screen does not return here. Before API 16, only
                                    // this one activity closes.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        //Do something for 16 and above versions
                                        activity.finishAffinity()
                                    } else {
                                        //do something for phones running an SDK before 16
                                        activity.finish()
                                    }
                                })
                            val alertDialog = builder.create()
                            // Because the dialog is non-cancelable, Back and outside taps cannot
                            // dismiss it, and leaving it means pressing OK and running the
                            // navigation.
                            alertDialog.setCancelable(false)
                            alertDialog.show()
                        } else {
                            // Any action other than "saved", including an empty one, gets the
                            // Updated wording.
                            val builder = AlertDialog.Builder(activity)
                            builder.setTitle("Updated")
                            builder.setMessage("Updated Successfully")
                            builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                            builder.setPositiveButton(
                                "OK",
                                DialogInterface.OnClickListener { di, i ->
                                    val pref = activity.getSharedPreferences(
                                        "QuotationCountModel",
                                        Context.MODE_PRIVATE
                                    )
                                    val prefEditor = pref.edit()
                                    prefEditor.putString("activity", "Edit")
                                    prefEditor.apply()
                                    val intent =
                                        Intent(activity, QuotationCatrgoryActivity::class.java)
                                    intent.putExtra("fromActivity", "fromDetails")
                                    activity.startActivity(intent)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        //Do something for 16 and above versions
                                        activity.finishAffinity()
                                    } else {
                                        //do something for phones running an SDK before 16
                                        activity.finish()
                                    }
                                })
                            val alertDialog = builder.create()
                            alertDialog.setCancelable(false)
                            alertDialog.show()
                        }
                    } else {
                        // The dialog was already dismissed above; a second dismiss has no effect.
                        activity.progressdialog!!.dismiss()
                        Toast.makeText(
                            activity.applicationContext,
                            "Sorry, Error Occurred",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }
}
