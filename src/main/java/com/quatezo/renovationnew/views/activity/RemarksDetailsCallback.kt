package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import com.google.android.material.textfield.TextInputEditText
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetRemarks
import android.widget.Spinner
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RemarksDetailsCallback(val consumer: RemarksDetailsConsumer): Callback<NetRemarks> {

    override fun onFailure(call: Call<NetRemarks>, t: Throwable) {
        // Failure leaves the remark fields untouched but still moves on to the cart count.
        consumer.activity.getCartCount()
    }

    @SuppressLint("SetTextI18n")
    override fun onResponse(call: Call<NetRemarks>, response: Response<NetRemarks>) {
        // A null body (an error status) leaves the fields as a failure does.
        consumer.activity.remarkDetailsList = response.body() ?: return consumer.activity.getCartCount()

        consumer.activity.findViewById<TextInputEditText>(R.id.remarks).setText(""+consumer.activity.remarkDetailsList!!.quotationRemarks)
        // Reads day, month name and year, then rewrites them as day/month/year with a numeric
        // month. The server writes English month names, whatever the device's language.
        val dateFormat = SimpleDateFormat("dd-MMM-yyy", Locale.ENGLISH)
        val date = dateFormat.parse(consumer.activity.remarkDetailsList!!.quotationDate)
        val formattedDate = SimpleDateFormat("dd/MM/yyyy").format(date)
        consumer.activity.findViewById<TextInputEditText>(R.id.date).setText(""+formattedDate)

        // Select the spinner entry that matches the remark's property
        for (i in 0 until consumer.activity.propertyList.size) {
            // propertyID is compared as a number; the "Select" placeholder has id 0, so a remark
            // with property 0 selects it.
            if (consumer.activity.remarkDetailsList!!.propertyID == consumer.activity.propertyList.get(i).propertyID.toInt()) {
                consumer.activity.selPropertyId =consumer.activity.propertyList.get(i).propertyID
                consumer.activity.selPropertyType =consumer.activity.propertyList.get(i).propertyName
                consumer.activity.selectedPropertyPos =""+i
                consumer.activity.findViewById<Spinner>(R.id.propertyType).setSelection(i)
                // The first match wins. With no match the selection and the sel* fields keep their
                // earlier values.
                break
            }

        }
        // The cart count is fetched on both success and failure.
        consumer.activity.getCartCount()

    }

}
