/*
 * Loads the country list into two autocomplete fields, country and project country, and stores it
 * on the activity as countryList. It then moves on to the project customer details load whether
 * the request succeeds or fails.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.AutoCompleteTextView
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.CountryModel
import com.quatezo.renovationnew.views.adapter.CountryAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CountryListCallback(val consumer: CountryListConsumer): Callback<List<CountryModel>> {

    /**
     * A failed request leaves both fields without suggestions but the load sequence still
     * continues.
     */
    override fun onFailure(call: Call<List<CountryModel>>, t: Throwable) {
        consumer.activity.getProjectCustomerDetails()
    }

    override fun onResponse(call: Call<List<CountryModel>>, response: Response<List<CountryModel>>) {

        // A null body becomes an empty list, so the !! reads below find a list.
        consumer.activity.countryList =response.body() as ArrayList<CountryModel>? ?: ArrayList()

        // Each field gets its own adapter built from its own array copy. A threshold of 1 starts
        // suggestions after one typed character.
        val countryAdapter = CountryAdapter(consumer.activity, R.layout.row, consumer.activity.countryList!!.toTypedArray()
        )

        consumer.activity.findViewById<AutoCompleteTextView>(R.id.country).threshold = 1
        consumer.activity.findViewById<AutoCompleteTextView>(R.id.country).setAdapter(countryAdapter)

        val projectCountryAdapter = CountryAdapter(consumer.activity, R.layout.row, consumer.activity.countryList!!.toTypedArray()
        )

        consumer.activity.findViewById<AutoCompleteTextView>(R.id.projectcountry).threshold = 1
        consumer.activity.findViewById<AutoCompleteTextView>(R.id.projectcountry).setAdapter(projectCountryAdapter)

        consumer.activity.getProjectCustomerDetails()

    }

}
