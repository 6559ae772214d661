/*
 * On each call, sends a status update for a quotation version to the cart-update endpoint. Every
 * response closes the progress dialog. On "UPDATED", it picks the alert's title and message from
 * the label of the activity's action button. It then shows a non-cancelable success alert whose OK
 * button relaunches MainActivity in a fresh task and closes the cart. Any other status shows an
 * error toast, and a transport failure only dismisses the dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.MainActivity
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.QuotVersionCreation
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionUpdateConsumer(private val activity: CartActivity, private val quotVersionUpdate: QuotVersionCreation)
    : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // Update the quotation status of the version
        activity.postApi.versionCartUpdation(ApplicationSingleton.compIdValue, quotVersionUpdate).enqueue(object : Callback<NetCreateVersion>{
            override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
                activity.progressdialog!!.dismiss()

                System.out.println("----" + response)
                if (response.body()?.statusMessage == "UPDATED") {
                    // If btnText matches none of the labels below, both strings stay empty and the
                    // alert shows only its icon and OK button.
                    var titleName: String = ""
                    var message: String = ""
                    // The button label decides the wording. For example, "Submit for Approval"
                    // gives the title "Submitted" and the message "Submitted Successfully".
                    if (activity.btnText == "Approve"){
                        titleName = "Approved"
                        message = "Approved Successfully"
                    } else if (activity.btnText == "Submit for Approval"){
                        titleName = "Submitted"
                        message = "Submitted Successfully"
                    }  else if (activity.btnText == "Finalize" || activity.btnText == "Reject"){
                        titleName = "Success"
                        message = "Quotation Status Updated"
                    }  else if (activity.btnText == "Save as Draft"){
                        titleName = "Created"
                        message = "Saved Successfully"
                    }


                    val alertDialog = AlertDialog.Builder(activity)

                    alertDialog.setTitle("" + titleName)
                    alertDialog.setMessage("" + message)
                    alertDialog.setIcon(R.drawable.ic_check_circle_black_24dp)

                    alertDialog.setPositiveButton("OK") { di, i ->
                        val intent = Intent(activity, MainActivity::class.java)
                        // Clearing the task and starting a new one leaves MainActivity as the only
                        // screen, so Back cannot return to the cart.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("isFrom","Cart")
                        activity.startActivity(intent)
                        // On API 16 and above, finishAffinity also closes the activities beneath
                        // the cart in this affinity; below that, only the cart finishes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.finishAffinity()
                        } else {
                            activity.finish()
                        }
                    }

                    val alert = alertDialog.create()
                    // Blocks Back and outside taps, so the user must press OK and leave the cart.
                    alert.setCancelable(false)
                    alert.show()
                } else {
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
