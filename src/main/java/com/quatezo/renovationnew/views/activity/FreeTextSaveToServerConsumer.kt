/*
 * On each emission, posts the list given at construction to the save endpoint for the current
 * company id and then handles the reply. The progress dialog is dismissed on every outcome, so it
 * is expected to exist before accept runs. A reply whose body carries statusCode 201 shows a
 * success dialog that cannot be cancelled. Its OK button stores a flag in the QuotationCountModel
 * preferences and moves to the category screen. Any other reply shows an error toast.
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
import com.quatezo.renovationnew.model.ProjectProcessModel
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the list it was created with.
 */
class FreeTextSaveToServerConsumer(
    private val activity: QuotationFirstTextActivity,
    private val activityDetailsList: ArrayList<sendQVActivityFormulaModel>
) : Consumer<Boolean> {

    /**
     * The Boolean is not read, and each call enqueues a fresh request, so two emissions send the
     * same list twice.
     */
    override fun accept(aBoolean: Boolean) {
        // enqueue runs the request asynchronously, so accept returns at once and the callbacks
        // below finish the work.
        activity.postApi.saveDetails(
            ApplicationSingleton.compIdValue,
            activityDetailsList
        ).enqueue(object : Callback<ProjectProcessModel> {
            override fun onFailure(call: Call<ProjectProcessModel>, t: Throwable) {
                // A network failure only closes the dialog and the user sees no message. The !!
                // throws if progressdialog was never set.
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(
                call: Call<ProjectProcessModel>,
                response: Response<ProjectProcessModel>
            ) {
                // Dismissed before the status check, so the dialog closes whether or not the save
                // succeeded.
                activity.progressdialog!!.dismiss()
                println("----" + response)
                // Success is judged only by statusCode 201 inside the body, not by the HTTP
                // status.
                if (response.body()?.statusCode == 201) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("Success")
                    builder.setMessage("Saved Successfully")
                    builder.setIcon(R.drawable.ic_check_circle_black_24dp)
                    builder.setPositiveButton(
                        "OK",
                        DialogInterface.OnClickListener { di, i ->
                            di.dismiss()
                            // apply writes to disk in the background, but later reads of this
                            // preferences file in the process see the new value at once.
                            val pref = activity.getSharedPreferences(
                                "QuotationCountModel",
                                Context.MODE_PRIVATE
                            )
                            val prefEditor = pref.edit()
                            // Sets the same "Edit" flag as the version update so the next screen
                            // opens in edit mode.
                            prefEditor.putString("activity", "Edit")
                            prefEditor.apply()

                            val intent = Intent(activity, QuotationCatrgoryActivity::class.java)
                            intent.putExtra("fromActivity", "fromDetails")
                            activity.startActivity(intent)
                            // From API 16, finishAffinity closes this activity and those below it
                            // in the task that share its affinity, while older devices finish only
                            // this one.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                //Do something for 16 and above versions
                                activity.finishAffinity()
                            } else {
                                //do something for phones running an SDK before 16
                                activity.finish()
                            }
                        })
                    val alertDialog = builder.create()
                    // Not cancelable, so the user must press OK, which always navigates away.
                    alertDialog.setCancelable(false)
                    alertDialog.show()
                } else {
                    activity.progressdialog!!.dismiss()
                    // This branch is reached for a null body, for a statusCode other than 201, and
                    // for HTTP error replies, because Retrofit leaves body() null for non-2xx
                    // responses.
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
