/*
 * On each call, sends the update for a newly created quotation version. Every server response
 * first closes the progress dialog. On "UPDATED", it shows a non-cancelable success alert whose OK
 * button restarts MainActivity as the root of a fresh task, tagged as coming from the cart, and
 * finishes the cart screen. Any other status, including a null body, shows an error toast instead.
 * A transport failure only dismisses the dialog.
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
import com.quatezo.renovationnew.model.QuotVersionUpdate
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QuotVersionNewUpdateConsumer(private val activity: CartActivity, private val quotVersionUpdate: QuotVersionUpdate)
    : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        // Update the newly created version of the quotation
        activity.postApi.versionUpdation(ApplicationSingleton.compIdValue, quotVersionUpdate).enqueue(object : Callback<NetCreateVersion>{
            override fun onFailure(call: Call<NetCreateVersion>, t: Throwable) {
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<NetCreateVersion>, response: Response<NetCreateVersion>) {
                // Dismissed before the status check, so both the success and error branches run
                // without the spinner.
                activity.progressdialog!!.dismiss()

                System.out.println("----" + response)
                if (response.body()?.statusMessage == "UPDATED") {
                    val alertDialog = AlertDialog.Builder(activity)

                    alertDialog.setTitle("Success")
                    alertDialog.setMessage("Saved Successfully")
                    alertDialog.setIcon(R.drawable.ic_check_circle_black_24dp)

                    alertDialog.setPositiveButton("OK") { di, i ->
                        val intent = Intent(activity, MainActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK removes the existing task, so
                        // MainActivity starts alone in a new one.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // MainActivity can read this extra to tell that it was opened after a cart
                        // save.
                        intent.putExtra("isFrom","Cart")
                        activity.startActivity(intent)
                        // finishAffinity exists from API 16, so it closes every activity in this
                        // affinity there; older devices finish only this one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.finishAffinity()
                        } else {
                            activity.finish()
                        }
                    }

                    val alert = alertDialog.create()
                    // Non-cancelable, so OK is the only way out and navigation always follows
                    // success.
                    alert.setCancelable(false)
                    alert.show()
                } else {
                    Toast.makeText(activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
