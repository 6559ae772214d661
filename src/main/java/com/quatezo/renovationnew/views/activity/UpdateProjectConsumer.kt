/*
 * When given a Boolean, sends the project update for the stored company id through the activity's
 * API and handles the reply asynchronously. Both reply paths dismiss the progress dialog first. An
 * UPDATED status records where the user came from in shared preferences and opens the quotation
 * category screen; any other reply shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.ProjectProcessModel1
import com.quatezo.renovationnew.model.ProjectUpdateModel
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateProjectConsumer(
    private val activity: QuotationProjectActivity,
    private val projectUpdateModel: ProjectUpdateModel) : Consumer<Boolean> {

    /**
     * The Boolean value is ignored, and each call starts a new request.
     */
    override fun accept(b: Boolean) {
        activity.postApi.setProjectProcess(ApplicationSingleton.compIdValue, projectUpdateModel).enqueue(object : Callback<ProjectProcessModel1> {
            override fun onFailure(call: Call<ProjectProcessModel1>, t: Throwable) {
                // A network failure only hides the dialog, and the user sees no message.
                activity.progressdialog!!.dismiss()
            }

            override fun onResponse(call: Call<ProjectProcessModel1>, response: Response<ProjectProcessModel1>) {
                activity.progressdialog!!.dismiss()
                println("----$response")
                // A null body, such as from an error status code, falls through to the toast
                // branch.
                if (response.body()?.statusMessage == "UPDATED") {
                    val editor =
                        ApplicationSingleton.context!!.getSharedPreferences("FromModele", Context.MODE_PRIVATE).edit()
                    // The value is saved with apply, which writes asynchronously, before the next
                    // screen starts.
                    editor.putString("from", "" + activity.fromActivity)
                    editor.apply()
                    val intent = Intent(
                        activity,
                        QuotationCatrgoryActivity::class.java
                    )
                    intent.putExtra("fromActivity", "fromProject")
                    activity.startActivity(intent)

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
