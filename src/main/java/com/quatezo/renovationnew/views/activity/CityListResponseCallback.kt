/*
 * Fills the city and project city autocomplete fields from the city list reply, then moves on to
 * getCountryList_2 after both success and failure, so the country step runs whether or not cities
 * arrived.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.AutoCompleteTextView
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.CityModel
import com.quatezo.renovationnew.views.adapter.CityAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CityListResponseCallback(
    /*City list activity call*/
    private val consumer: CityListSubmitConsumer) : Callback<List<CityModel>> {
    override fun onFailure(call: Call<List<CityModel>>, t: Throwable) {
        consumer.activity.getCountryList_2()
    }

    override fun onResponse(call: Call<List<CityModel>>, response: Response<List<CityModel>>) {
        // A null body is replaced by an empty list, which gives adapters with no suggestions.
        consumer.activity.cityList = response.body() as ArrayList<CityModel>? ?: ArrayList()
        /*City Name*/
        var adapter = CityAdapter(consumer.activity, R.layout.row, consumer.activity.cityList!!.toTypedArray())
        // A threshold of 1 starts suggestions after a single typed character.
        consumer.activity.findViewById<AutoCompleteTextView>(R.id.city).threshold = 1
        consumer.activity.findViewById<AutoCompleteTextView>(R.id.city).setAdapter(adapter)
        /*Project City Name*/
        adapter = CityAdapter(consumer.activity, R.layout.row, consumer.activity.cityList!!.toTypedArray())
        consumer.activity.findViewById<AutoCompleteTextView>(R.id.projectCity).threshold = 1
        consumer.activity.findViewById<AutoCompleteTextView>(R.id.projectCity).setAdapter(adapter)
        consumer.activity.getCountryList_2()
    }
}
