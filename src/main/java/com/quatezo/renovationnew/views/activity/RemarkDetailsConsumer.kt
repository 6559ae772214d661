/*
 * Looks up remark details for a quotation and project and copies their propertyID into
 * netSubmitFirstModel. It then passes both submit models and btntrim to the activity's
 * getDetailsServer. Both outcomes continue the chain: a failed request sets propertyID to "0"
 * instead of stopping.
 */
package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.model.NetRemarks
import com.quatezo.renovationnew.model.NetSubmitFirstModel
import com.quatezo.renovationnew.model.NetSubmitSecondModel
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RemarkDetailsConsumer(
    private val activity: CartActivity,
    private val quotationID: String?,
    private val projectId: String?,
    private val netSubmitFirstModel: NetSubmitFirstModel,
    private val netSubmitSecondModel: NetSubmitSecondModel,
    private val btntrim: String
) : Consumer<Boolean> {

    /**
     * The Boolean is ignored. A null quotationID or projectId is sent as the text "null" because
     * of the "" concatenation.
     */
    override fun accept(aBoolean: Boolean?) {

        activity.postApi.getRemarkDetails(
            "" + quotationID,
            "" + projectId,
            ApplicationSingleton.compIdValue
        )
            .enqueue(object : Callback<NetRemarks> {


                override fun onFailure(call: Call<NetRemarks>, t: Throwable) {
                    // propertyID is written before the call on both paths, so getDetailsServer
                    // always receives a value.
                    netSubmitFirstModel.propertyID = "0"
                    activity.getDetailsServer(
                        netSubmitFirstModel,
                        netSubmitSecondModel,
                        btntrim
                    )
                }

                @SuppressLint("SetTextI18n")
                override fun onResponse(
                    call: Call<NetRemarks>,
                    response: Response<NetRemarks>
                ) {

                        // A non-2xx response has a null body, which takes the "0" fallback.
                        netSubmitFirstModel.propertyID = "${response.body()?.propertyID ?: 0}"
                        activity.getDetailsServer(
                            netSubmitFirstModel,
                            netSubmitSecondModel,
                            btntrim
                        )
                }
            })
    }
}
