/*
 * Handles the material-list reply by filling the material spinner with the server's materials
 * behind a "Select" row. It then preselects a material or a location row chosen by parameterVType
 * and parameterVID. Last, it either dismisses the progress dialog or calls getDetails, depending
 * on the value of from. A failed request skips straight to that last step. Preselecting a location
 * reads locationList, so it needs LocationNameListCallback to have filled that list first.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Spinner

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.MaterialModel
import com.quatezo.renovationnew.views.adapter.CustomMaterialArrayAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MaterialListCallback(private val parent: MaterialListConsumer) : Callback<List<MaterialModel>> {

    /**
     * On failure the spinner is left as it was. When from is "Activity" the dialog closes;
     * otherwise the details are still loaded.
     */
    override fun onFailure(call: Call<List<MaterialModel>>, t: Throwable) {
        if (parent.activity.from == "Activity"){
            parent.activity.progressdialog!!.dismiss()
        }else{
            parent.activity.getDetails()

        }
    }

    override fun onResponse(call: Call<List<MaterialModel>>, response: Response<List<MaterialModel>>) {
        parent.activity.materialList= ArrayList()
        // A null body becomes an empty list, so the placeholder is still added.
        parent.activity.materialList = response.body() as ArrayList<MaterialModel>? ?: ArrayList()
        if (parent.activity.materialList?.isNotEmpty() == true) {
            // The placeholder has materialID 0 and sits at index 0, so the server's first material
            // appears at spinner position 1.
            val projectMaterialModel = MaterialModel("0", 0, "", 0, "Select", "")
            parent.activity.materialList!!.add(0,projectMaterialModel)
            parent.activity.materialSpinnerAdapter = CustomMaterialArrayAdapter(parent.activity.applicationContext, R.layout.row, parent.activity.materialList!!,"black")
            parent.activity.materialSpinnerAdapter!!.setDropDownViewResource(R.layout.row)

            val materialSpinner = parent.activity.findViewById<Spinner>(R.id.material)
            materialSpinner.adapter = parent.activity.materialSpinnerAdapter
        }else {
            val projectMaterialModel = MaterialModel("0", 0, "", 0, "Select", "")
            parent.activity.materialList!!.add(0,projectMaterialModel)
            parent.activity.materialSpinnerAdapter = CustomMaterialArrayAdapter(parent.activity.applicationContext, R.layout.row, parent.activity.materialList!!,"black")
            parent.activity.materialSpinnerAdapter!!.setDropDownViewResource(R.layout.row)

            val materialSpinner = parent.activity.findViewById<Spinner>(R.id.material)
            materialSpinner.adapter = parent.activity.materialSpinnerAdapter
        }





        // With "Material", parameterVID is matched against materialID; any other type matches it
        // against locationID. A value of "0" means nothing is preselected. For example, "12"
        // against a material with id 12 at list index 3 selects row 3.
        if (parent.activity.parameterVType == "Material") {

            if (parent.activity.parameterVID != "0") {
                for (i in 0 until parent.activity.materialList!!.size) {
                    // parameterVID must be numeric here, since toInt() throws otherwise. The break
                    // keeps the first match.
                    if (parent.activity.parameterVID.toInt() == parent.activity.materialList!![i].materialID) {
                        parent.activity.findViewById<Spinner>(R.id.material).setSelection(i)
                        break
                    }
                }
            }

        } else {
            if (parent.activity.parameterVID != "0") {
                // This reads locationList with !!, so the location callback must have set it
                // before this reply arrives.
                for (i in 0 until parent.activity.locationList!!.size) {
                    if (parent.activity.parameterVID.toInt() == parent.activity.locationList!![i].locationID.toInt()) {
                        parent.activity.findViewById<Spinner>(R.id.location).setSelection(i)
                        break
                    }
                }
            }
        }
        // The same ending as onFailure: "Activity" only closes the dialog, and any other value
        // hands on to getDetails.
        if (parent.activity.from == "Activity"){
            parent.activity.progressdialog!!.dismiss()
        }else{
            parent.activity.getDetails()

        }

    }
}
