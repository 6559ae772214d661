/*
 * Sends the project screen's remark update and handles the reply inline. accept ignores its
 * Boolean and enqueues setRemarkProcess for the current company ID, and the callback hides the
 * progress dialog. On UPDATED it shows a non-cancelable dialog whose OK records where the user
 * came from and opens QuotationCatrgoryActivity. Any other status gives an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ProjectProcessModel1
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProjectUpdateRemarkConsumer(
    private val activity: QuotationProjectActivity,
    private val remarksUpdateModel: UpdateRemarksDetails) : Consumer<Boolean> {

    /**
     * Each call sends one request.
     */
    override fun accept(b: Boolean) {
        activity.postApi.setRemarkProcess(ApplicationSingleton.compIdValue, remarksUpdateModel).enqueue(object : Callback<ProjectProcessModel1> {
            // A failed call only hides the progress dialog, with no message.
            override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<ProjectProcessModel1>, response: Response<ProjectProcessModel1>) {
                activity.progressdialog!!.dismiss()
                println("----$response")
                // A missing body or message compares unequal to "UPDATED" and gets the error
                // toast.
                if (response.body()?.statusMessage == "UPDATED") {
                    val alertDialogBuilder = AlertDialog.Builder(
                        activity
                    )
                    alertDialogBuilder.setTitle("Updated")
                    alertDialogBuilder.setMessage("Updated Successfully")
                    //set icon
                    alertDialogBuilder.setIcon(R.drawable.ic_check_circle_black_24dp)
                    //set positive button
                    alertDialogBuilder.setPositiveButton(
                        "OK"
                    ) { dialogInterface, i ->
                        val fromPreferences =
                            ApplicationSingleton.context!!.getSharedPreferences("FromModele", Context.MODE_PRIVATE)
                        // The preference is reached through ApplicationSingleton.context, which
                        // must be set or !! throws. The "" + concatenation turns a null
                        // fromActivity into the text "null".
                        val fromEditor = fromPreferences.edit()
                        fromEditor.putString("from", "" + activity.fromActivity)
                        fromEditor.apply()
                        val intent = Intent(
                            activity,
                            QuotationCatrgoryActivity::class.java
                        )
                        intent.putExtra("fromActivity", "fromProject")
                        // This screen is not finished, so it stays under the category screen on
                        // the back stack.
                        activity.startActivity(intent)
                    }
                    val alertDialog = alertDialogBuilder.create()
                    // Because the dialog is non-cancelable, only OK closes it.
                    alertDialog.setCancelable(false)
                    alertDialog.show()
                } else {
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
