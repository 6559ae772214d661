/*
 * Fills the property type spinner from the server list, always headed by a "Select" entry. It
 * continues to the second city list load on success and on failure.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Spinner
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.PropertyModel
import com.quatezo.renovationnew.views.adapter.CustomPropertylArrayAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PropertyNameCallback(val consumer: PropertyNameConsumer): Callback<List<PropertyModel>> {

    /**
     * On failure propertyList and the spinner adapter are left as they were.
     */
    override fun onFailure(call: Call<List<PropertyModel>>, t: Throwable) {
        consumer.activity.getCityList_2()
    }

    override fun onResponse(call: Call<List<PropertyModel>>, response: Response<List<PropertyModel>>) {

        consumer.activity.propertyList = ArrayList()
        consumer.activity.propertyList = response.body() as ArrayList<PropertyModel>? ?: ArrayList()

        // Both branches insert the same placeholder at index 0. Three properties from the server
        // give a list of four with Select at position 0, and a null or empty body gives Select
        // alone. The id "0" stays numeric because RemarksDetailsCallback converts each propertyID
        // with toInt().
        if (response.body() != null && !(response.body() as ArrayList<PropertyModel>).isEmpty()) {
            val model = PropertyModel("0", "Select")
            consumer.activity.propertyList.add(0, model)
        }
        else {
            val model = PropertyModel("0", "Select")
            consumer.activity.propertyList.add(0, model)
        }

        consumer.activity.propertySpinnerAdapter  = CustomPropertylArrayAdapter(consumer.activity, R.layout.row, consumer.activity.propertyList,"black")//adapter
        consumer.activity.propertySpinnerAdapter.setDropDownViewResource(R.layout.row)
        consumer.activity.findViewById<Spinner>(R.id.propertyType).adapter = consumer.activity.propertySpinnerAdapter//Set adapter spinner

        consumer.activity.getCityList_2()

    }

}
