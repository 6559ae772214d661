/*
 * Handles the reply to the add-project request that AddToServerSubmitConsumer sends, and closes
 * the progress dialog on every outcome. A body statusCode of 201 records where the user came from
 * and opens the category screen; any other reply shows an error toast.
 */
package com.quatezo.renovationnew.views.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.ProjectProcessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddToServerResponseCallback(
    /*Project api call for adding project*/
    private val consumer: AddToServerSubmitConsumer) : Callback<ProjectProcessModel> {
    override fun onFailure(call: Call<ProjectProcessModel>, t: Throwable) {
        consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<ProjectProcessModel>, response: Response<ProjectProcessModel>) {
        consumer.activity.progressdialog!!.dismiss()
        println("----$response")
        val responseBody = response.body()
        // A null body gives a null statusCode, which fails this check and falls through to the
        // toast.
        if (responseBody?.statusCode == 201) {

            /*add current model "from"*/
            val sharedPreferences = ApplicationSingleton.context.getSharedPreferences("FromModele", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // Prefixing an empty string turns a null fromActivity into the text "null".
            editor.putString("from", "" + consumer.activity.fromActivity)
            editor.apply()
            val intent = Intent(consumer.activity, QuotationCatrgoryActivity::class.java)
            intent.putExtra("fromActivity", "fromProject")
            consumer.activity.startActivity(intent)
        } else
            Toast.makeText(consumer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
    }
}
