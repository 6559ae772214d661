/*
 * Handles the project customer details reply and decides the next step. For an "Edit" launch it
 * chains to the remarks load. Otherwise it ends the loading sequence by dismissing the progress
 * dialog.
 */
package com.quatezo.renovationnew.views.activity

import com.quatezo.renovationnew.model.ProjectCustomerModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProjectCustomerDetailsCallback(val consumer: ProjectCustomerDetailsConsumer): Callback<ProjectCustomerModel> {

    override fun onFailure(call: Call<ProjectCustomerModel>, t: Throwable) {
        if (consumer.activity.fromActivity == "Edit") {
           consumer.activity.getRemarksDetails()
        }
        else {
            consumer.activity.progressdialog!!.dismiss()
        }
    }

    override fun onResponse(call: Call<ProjectCustomerModel>, response: Response<ProjectCustomerModel>) {
        // This step runs before the body check, so a null body still chains to remarks or closes
        // the dialog.
        if (consumer.activity.fromActivity == "Edit") {
            consumer.activity.getRemarksDetails()
        }
        else {
            consumer.activity.progressdialog!!.dismiss()
        }

        // showDetails receives the stored model; a null body (an error status) shows nothing.
        consumer.activity.projDetailsList = response.body() ?: return

        consumer.activity.showDetails(consumer.activity.projDetailsList)

    }

}
