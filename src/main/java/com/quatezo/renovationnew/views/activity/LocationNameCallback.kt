/*
 * Retrofit callback that turns the variation list fetched for a project into the entries of the
 * activity's location spinner. On failure it only dismisses the progress dialog. On a response it
 * rebuilds the activity's locationList, keeps entries with a usable activityName, puts a "Select"
 * entry with ID 0 first, and binds a new adapter to the spinner with id location. It reads and
 * writes the activity's progressdialog, locationList and locationAdapter, so progressdialog must
 * be set before the request is enqueued.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Spinner
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.VariationModel
import com.quatezo.renovationnew.views.adapter.CustomVariationSpinnerArrayAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationNameCallback(
    private val consumer: LocationNameConsumer
) : Callback<List<VariationModel>> {
    override fun onFailure(call: Call<List<VariationModel>>, t: Throwable) {
        // The spinner is left with whatever adapter it already had.
        this.consumer.activity.progressdialog!!.dismiss()
    }

    override fun onResponse(
        call: Call<List<VariationModel>>,
        response: Response<List<VariationModel>>
    ) {
        // Starting from a new list means a repeated response replaces the earlier entries rather
        // than appending to them.
        this.consumer.activity.locationList = ArrayList()
        this.consumer.activity.progressdialog!!.dismiss()
        // A null body (an error status) counts as an empty list.
        val variationList = response.body() as ArrayList<VariationModel>? ?: ArrayList()
        var i = 0
        val len = variationList.size
        while (i < len) {
            // Entries whose activityName is null, the text "null" or empty are dropped; for
            // example, names A, "" and "null" leave only A.
            if (variationList[i].activityName != null) {
                if (variationList[i].activityName != "null" &&
                    variationList[i].activityName != ""
                ) {
                    this.consumer.activity.locationList.add(variationList[i])
                }
            }
            ++i
        }
        if (this.consumer.activity.locationList != null &&
            this.consumer.activity.locationList.isNotEmpty()
        ) {
            // "Select" placeholder as the first spinner entry
            val model = VariationModel()
            model.activityID = 0
            model.activityName = "Select"
            // Inserting at index 0 shifts the kept entries down, so [A] becomes [Select, A] and
            // the spinner's first position is the placeholder.
            this.consumer.activity.locationList.add(0, model)
            this.consumer.activity
                .locationAdapter = CustomVariationSpinnerArrayAdapter(
                this.consumer.activity,
                R.layout.row,
                this.consumer.activity.locationList,
                "black"
            )
            this.consumer.activity.locationAdapter
                .setDropDownViewResource(
                    R.layout.row
                )
            val locationSpinner = this.consumer.activity.findViewById<Spinner>(R.id.location)
            locationSpinner.setAdapter(this.consumer.activity.locationAdapter)
        } else {
            // With nothing kept, the spinner still shows the single Select entry.
            val model = VariationModel()
            model.activityID = 0
            model.activityName = "Select"
            this.consumer.activity.locationList.add(0, model)
            this.consumer.activity
                .locationAdapter =
                CustomVariationSpinnerArrayAdapter(
                    this.consumer.activity,
                    R.layout.row,
                    this.consumer.activity.locationList,
                    "black"
                )
            this.consumer.activity.locationAdapter.setDropDownViewResource(R.layout.row)
            val locationSpinner =
                this.consumer.activity.findViewById<Spinner>(R.id.location)
            locationSpinner.setAdapter(this.consumer.activity.locationAdapter)
        }
    }
}
