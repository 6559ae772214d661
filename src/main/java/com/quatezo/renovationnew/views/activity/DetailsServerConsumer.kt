/*
 * Fetches the saved cart details for one quotation version and combines them with the two prices
 * shown on the cart screen to drive the next save step. When accept runs, the lookup is queued; a
 * failed request or empty body only dismisses the activity's progress dialog. When a body arrives,
 * both prices are read from their TextViews, cleaned and parsed. They are then written, with the
 * fetched version date, into netSubmitSecondModel, which the caller shares and sees changed.
 * btnName then picks the step: "Save as Draft" hands both submit models to getsubmitFirstToServer,
 * and the other labels build a QuotVersionCreation for setUpdateToServer or
 * setUpdateToServerFirst.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.TextView
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetCartSaveDetails
import com.quatezo.renovationnew.model.NetSubmitFirstModel
import com.quatezo.renovationnew.model.NetSubmitSecondModel
import com.quatezo.renovationnew.model.QuotVersionCreation
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The two submit models are held by reference and are mutated in place before being passed back to
 * the activity.
 */
internal class DetailsServerConsumer(
    private val activity: CartActivity,
    private val qVersion: String?,
    private val quotationID: String?,
    private val netSubmitSecondModel: NetSubmitSecondModel,
    private val btnName: String,
    private val netSubmitFirstModel: NetSubmitFirstModel
) : Consumer<Boolean> {

    /**
     * The Boolean is ignored, and accept returns before any callback runs because the request is
     * sent asynchronously. Concatenating with "" turns a null qVersion or quotationID into the
     * text "null".
     */
    override fun accept(aBoolean: Boolean?) {

        // The ids are the ones read from preferences when this consumer was built.
        activity.postApi.getCartSaveDetailsList(
            "" + qVersion,
            "" + quotationID,
            ApplicationSingleton.compIdValue
        )
            .enqueue(object : Callback<NetCartSaveDetails> {


                // A failed request only closes the dialog: no message is shown and the models keep
                // their earlier values. progressdialog must already be set, because !! throws on
                // null.
                override fun onFailure(call: Call<NetCartSaveDetails>, t: Throwable) {
                    activity.progressdialog!!.dismiss()
                }

                override fun onResponse(
                    call: Call<NetCartSaveDetails>,
                    response: Response<NetCartSaveDetails>
                ) {

                    // Retrofit's body() is null for a non-2xx response; that ends here as a
                    // failure does.
                    val versionRoot = response.body() ?: return activity.progressdialog!!.dismiss()
                    // strip the currency symbol and thousands separators before parsing
                    var salesprice = ""
                    // Both branches produce text without "$": "$1,234.50" becomes "1,234.50", and
                    // "1,234.50" passes through unchanged.
                    if (activity.findViewById<TextView>(R.id.estimatesalespriceTextView).text.toString()
                            .contains("$")
                    ) {
                        salesprice =
                            activity.findViewById<TextView>(R.id.estimatesalespriceTextView).text.toString()
                                .replace("$", "")
                    } else {
                        salesprice =
                            activity.findViewById<TextView>(R.id.estimatesalespriceTextView).text.toString()
                    }
                    if (salesprice.contains(",")) {
                        salesprice = salesprice.replace(",", "")
                    }

                    // Applies the same cleaning to the estimate price view to get the total price.
                    var totalprice = ""
                    if (activity.findViewById<TextView>(R.id.estimatepriceTextView).text.toString()
                            .contains("$")
                    ) {
                        totalprice =
                            activity.findViewById<TextView>(R.id.estimatepriceTextView).text.toString()
                                .replace("$", "")
                    } else {
                        totalprice =
                            activity.findViewById<TextView>(R.id.estimatepriceTextView).text.toString()
                    }
                    if (totalprice.contains(",")) {
                        totalprice = totalprice.replace(",", "")
                    }

                    netSubmitSecondModel.quotationVersionDate = "" + versionRoot.quotationVersionDate
                    netSubmitSecondModel.totalPrice = totalprice.toDouble()
                    netSubmitSecondModel.salesPrice = salesprice.toDouble()
                    // Only the "Save as Draft" label takes the two-step path with the submit
                    // models. Every other label builds a version record below, and labels must
                    // match exactly, including case.
                    if (btnName == "Save as Draft") {
                        activity.getsubmitFirstToServer(
                            netSubmitFirstModel,
                            netSubmitSecondModel
                        )
                    } else {
                        // The fields shared by every label are set first: approvedBy is "0", and
                        // the date and both prices come from the values just computed.
                        val quotationsModel = QuotVersionCreation()
                        quotationsModel.approvedBy = "0"
                        quotationsModel.quotationVersionDate = "" + versionRoot.quotationVersionDate
                        quotationsModel.totalPrice = totalprice.toDouble()
                        quotationsModel.salesPrice = salesprice.toDouble()
                        // Each matched label sets qStatus and calls one activity method. A label
                        // that matches none of them builds this record but sends nothing, and the
                        // progress dialog is left as it is.
                        if (btnName == "Save as Draft") {
                            quotationsModel.qStatus = "Draft"
                            quotationsModel.version = "" + versionRoot.version
                            quotationsModel.prevQversionID = "0"
                            quotationsModel.qversionID = versionRoot.qversionID
                            quotationsModel.quotationID = versionRoot.quotationID
                            quotationsModel.userID = "${ApplicationSingleton.userid}"
                            activity.setUpdateToServer(
                                netSubmitFirstModel,
                                quotationsModel
                            )
                        } else if (btnName == "Submit for Approval") {
                            // Submit for Approval, Approve, Reject and Finalize differ only in
                            // qStatus (Submitted, Approved, Rejected, Finalized). Each keeps the
                            // fetched version and qversionID and sets prevQversionID to "0".
                            quotationsModel.qStatus = "Submitted"
                            quotationsModel.version = "" + versionRoot.version
                            quotationsModel.prevQversionID = "0"
                            quotationsModel.qversionID = versionRoot.qversionID
                            quotationsModel.quotationID = versionRoot.quotationID
                            quotationsModel.userID = "${ApplicationSingleton.userid}"
                            activity.setUpdateToServer(
                                netSubmitFirstModel,
                                quotationsModel
                            )
                        } else if (btnName == "Approve") {
                            quotationsModel.qStatus = "Approved"
                            quotationsModel.version = "" + versionRoot.version
                            quotationsModel.prevQversionID = "0"
                            quotationsModel.qversionID = versionRoot.qversionID
                            quotationsModel.quotationID = versionRoot.quotationID
                            quotationsModel.userID = "${ApplicationSingleton.userid}"
                            activity.setUpdateToServer(
                                netSubmitFirstModel,
                                quotationsModel
                            )
                        } else if (btnName == "Reject") {
                            quotationsModel.qStatus = "Rejected"
                            quotationsModel.version = "" + versionRoot.version
                            quotationsModel.prevQversionID = "0"
                            quotationsModel.qversionID = versionRoot.qversionID
                            quotationsModel.quotationID = versionRoot.quotationID
                            quotationsModel.userID = "${ApplicationSingleton.userid}"
                            activity.setUpdateToServer(
                                netSubmitFirstModel,
                                quotationsModel
                            )
                        } else if (btnName == "Finalize") {
                            quotationsModel.qStatus = "Finalized"
                            quotationsModel.version = "" + versionRoot.version
                            quotationsModel.prevQversionID = "0"
                            quotationsModel.qversionID = versionRoot.qversionID
                            quotationsModel.quotationID = versionRoot.quotationID
                            quotationsModel.userID = "${ApplicationSingleton.userid}"
                            activity.setUpdateToServer(
                                netSubmitFirstModel,
                                quotationsModel
                            )
                        } else if (btnName == "New Version") {
                            // New Version starts a draft record. For a fetched version 3 with
                            // qversionID 17, it sends version "4", prevQversionID "17" and
                            // qversionID 0.
                            quotationsModel.qStatus = "Draft"
                            quotationsModel.version = "" + (versionRoot.version + 1)
                            quotationsModel.prevQversionID = versionRoot.qversionID.toString()
                            quotationsModel.qversionID = 0
                            quotationsModel.quotationID = versionRoot.quotationID
                            quotationsModel.userID = "${ApplicationSingleton.userid}"
                            // Unlike the other labels, the new-version record goes through
                            // setUpdateToServerFirst.
                            activity.setUpdateToServerFirst(
                                netSubmitFirstModel,
                                quotationsModel
                            )
                        }
                    }


                }
            })
    }
}
