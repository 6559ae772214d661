/*
 * Handles the reply for SetUpdateToServerConsumer, reading its activity and quotVersionCreation.
 * On "UPDATED", it passes that same creation object to activity.quotVersionUpdattion and leaves
 * the progress dialog open for the next call. Otherwise it dismisses the dialog, and a
 * non-"UPDATED" reply also shows a toast.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Toast
import com.quatezo.renovationnew.model.DeleteResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SetUpdateToServerCallback internal constructor(private val outer: SetUpdateToServerConsumer) : Callback<DeleteResponse> {

    override fun onFailure(call: Call<DeleteResponse>, t: Throwable) {
        outer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(call: Call<DeleteResponse>, response: Response<DeleteResponse>) {
        System.out.println("----" + response)
        // A null body, for example from an error status code, falls through to the error toast.
        if (response.body()?.statusMessage == "UPDATED") {

            outer.activity.quotVersionUpdattion(outer.quotVersionCreation)
        } else {
            outer.activity.progressdialog!!.dismiss()
            Toast.makeText(outer.activity.applicationContext, "Sorry, Error Occurred", Toast.LENGTH_LONG).show()
        }
    }
}
