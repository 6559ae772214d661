/*
 * Handles the location-list reply by storing it in the activity and binding it to the location
 * spinner behind a "Select" row. It then calls getMaterial on success and on failure alike. On
 * failure the list and spinner are left untouched. MaterialListCallback later reads locationList
 * to preselect a location, so that read depends on this reply having arrived.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Spinner

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.LocationModel
import com.quatezo.renovationnew.views.adapter.CustomSpinnerArrayAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LocationNameListCallback(private val parent: LocationNameListConsumer) : Callback<List<LocationModel>> {

    /**
     * A failed request still moves on to loading materials.
     */
    override fun onFailure(call: Call<List<LocationModel>>, t: Throwable) {
        parent.activity.getMaterial()
    }

    override fun onResponse(call: Call<List<LocationModel>>, response: Response<List<LocationModel>>) {
        parent.activity.locationList= ArrayList()
        // A null body becomes an empty list, so the placeholder below is still added to a non-null
        // list.
        parent.activity.locationList = response.body() as ArrayList<LocationModel>? ?: ArrayList()

        // Both branches do the same work: a "Select" entry with id "0" goes in at index 0, so the
        // spinner always has at least one row. For example, two server locations give three rows.
        if (parent.activity.locationList?.isNotEmpty() == true) {
            val selectLocation = LocationModel("0","Select")
            parent.activity.locationList!!.add(0,selectLocation)
            parent.activity.locationAdapter = CustomSpinnerArrayAdapter(parent.activity, R.layout.row, parent.activity.locationList!!,"black")
            parent.activity.locationAdapter!!.setDropDownViewResource(R.layout.row)

            val locationSpinner = parent.activity.findViewById<Spinner>(R.id.location)
            locationSpinner.adapter = parent.activity.locationAdapter
        }else {
            val selectLocation = LocationModel("0","Select")
            parent.activity.locationList!!.add(0,selectLocation)
            parent.activity.locationAdapter = CustomSpinnerArrayAdapter(parent.activity, R.layout.row, parent.activity.locationList!!,"black")
            parent.activity.locationAdapter!!.setDropDownViewResource(R.layout.row)

            val locationSpinner = parent.activity.findViewById<Spinner>(R.id.location)
            locationSpinner.adapter = parent.activity.locationAdapter
        }
        // Runs after the spinner adapter is set.
        parent.activity.getMaterial()

    }
}
