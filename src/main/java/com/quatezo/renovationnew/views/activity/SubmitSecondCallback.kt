/*
 * Handles the reply to the second save request and closes the progress dialog before checking the
 * result. A statusMessage of "UPDATED" shows a success dialog that cannot be cancelled; its OK
 * button starts MainActivity in a fresh task with isFrom set to "Cart" and finishes the activity.
 * Any other answer, including a null body, shows an error toast, and a failed request only closes
 * the dialog.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.MainActivity
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.DeleteResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SubmitSecondCallback(private val activity: CartActivity) : Callback<DeleteResponse> {


    override fun onFailure(call: Call<DeleteResponse>, t: Throwable) {
        activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<DeleteResponse>,
        response: Response<DeleteResponse>
    ) {

        activity.progressdialog!!.dismiss()
        println("----$response")
        if (response.body()?.statusMessage == "UPDATED") {
            val alertDialog =
                AlertDialog.Builder(activity)
            alertDialog.setTitle("Created")
            alertDialog.setMessage("Saved Successfully")
            alertDialog.setIcon(R.drawable.ic_check_circle_black_24dp)
            alertDialog.setPositiveButton(
                "OK"
            ) { di, i ->
                val intent =
                    Intent(activity, MainActivity::class.java)
                // Assigning flags replaces any flags set earlier. CLEAR_TASK only takes effect
                // together with NEW_TASK, and the pair clears the existing task so MainActivity
                // becomes its root.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isFrom", "Cart")
                activity.startActivity(intent)
                // finishAffinity exists from API 16; older devices only finish this activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.finishAffinity()
                } else {
                    activity.finish()
                }
            }
            val dialog = alertDialog.create()
            dialog.setCancelable(false)
            dialog.show()
        } else {
            Toast.makeText(
                activity.applicationContext,
                "Sorry, Error Occurred",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
