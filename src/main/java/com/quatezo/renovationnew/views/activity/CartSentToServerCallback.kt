/*
 * Renders the server's cart quotation list into a CartActivity screen as a Retrofit callback that
 * reads and writes the activity's public fields and holds no state of its own. A non-empty
 * response builds the activity's QuotationAdapter, attaches it to the list, shows the list and
 * card, and runs PriceCalculation. It then sets the visibility and labels of three action buttons
 * from three inputs: whether "Quotation" is in the approval modules, the activity's status, and
 * its statusMessage. An empty or missing body, or a failed call, hides the list and card and shows
 * the no-results frame with "Cart is Empty". Both callbacks first dismiss the activity's
 * progressdialog, so that dialog must be assigned before the call is enqueued.
 */
package com.quatezo.renovationnew.views.activity

import android.os.Build
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.NetCartDetails
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class CartSentToServerCallback(private val activity: CartActivity) : Callback<List<NetCartDetails>> {

    /**
     * Retrofit returns a null body for non-2xx responses, so an HTTP error status ends up in the
     * same empty-cart display as an empty list.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(call: Call<List<NetCartDetails>>, response: Response<List<NetCartDetails>>) {
        // The non-null assertion throws NullPointerException if progressdialog was never set.
        activity.progressdialog!!.dismiss()
        val responseList = response.body()
        // A null body and an empty list both take the else branch at the end of this method.
        if (responseList != null && responseList.isNotEmpty()) {
            // The cast succeeds only if the deserialized list is an ArrayList at runtime; any
            // other List implementation throws ClassCastException here.
            val quotation = responseList as ArrayList<NetCartDetails>
            // The same list is passed as both of the first two arguments, and string concatenation
            // turns statusMessage into the String parameter.
            activity. quotationAdapter = activity.QuotationAdapter(
                quotation,
                quotation,
                "" + activity. statusMessage,
                ""
            )
            val recyclerList = activity.findViewById<RecyclerView>(R.id.list)
            recyclerList.adapter = activity.quotationAdapter
            activity.findViewById<FrameLayout>(R.id.no_res).gone()
            activity.findViewById<RecyclerView>(R.id.list).visible()
            activity.findViewById<ScrollView>(R.id.cardView).visible()
            // Prices are computed from the same list the adapter shows, after the adapter is
            // attached.
            activity.PriceCalculation(quotation)
            // With "Quotation" in the approval modules, the submitted and approved states gain
            // extra actions such as Approve and Reject; without it, the button rules in the outer
            // else branch apply.
            if (ApplicationSingleton.approvalModule.contains("Quotation")) {
                // status is compared case-sensitively, so only exactly "Edit" can show any button;
                // every other status hides all three.
                if (activity. status == "Edit") {
                    // statusMessage is lowercased before each comparison, so "Finalized" and
                    // "FINALIZED" both match here and hide every action.
                    if (activity. statusMessage.lowercase(Locale.getDefault()) == "finalized") {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
                        activity. findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                    } else if (activity. statusMessage.lowercase(Locale.getDefault()) == "approved") {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).visible()
                        activity. findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).text = "Finalize"
                        activity. findViewById<AppCompatButton>(R.id.appCompatPrevButton).text =
                            "New Version"
                    } else if (activity. statusMessage.lowercase(Locale.getDefault()) == "rejected") {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).visible()
                        activity. findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).text = "Finalize"
                        activity. findViewById<AppCompatButton>(R.id.appCompatPrevButton).text =
                            "New Version"
                    } else if (activity. statusMessage.lowercase(Locale.getDefault()) == "draft") {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).text =
                            "Submit for Approval"
                        activity. findViewById<AppCompatButton>(R.id.appCompatPrevButton).text =
                            "Save as Draft"
                    } else if (activity. statusMessage.lowercase(Locale.getDefault()) == "submit" || activity. statusMessage.lowercase(Locale.getDefault()) == "submitted") {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).visible()
                        activity. findViewById<AppCompatButton>(R.id.appCompatNewButton)
                            .visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).text = "Approve"
                        activity. findViewById<AppCompatButton>(R.id.appCompatPrevButton).text = "Reject"
                    } else {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
                        activity. findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                    }
                } else {
                    activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                    activity.findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                    activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
                }
            } else {
                // Without the approval module there is no Approve or Reject step, so submitted,
                // approved and rejected quotations offer only finalizing or a new version.
                if (activity. status == "Edit") {
                    if (activity. statusMessage.lowercase(Locale.getDefault()) == "finalized") {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
                        activity. findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                    } else if (activity. statusMessage.lowercase(Locale.getDefault()) == "draft") {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).text =
                            "Submit for Approval"
                        activity. findViewById<AppCompatButton>(R.id.appCompatPrevButton).text =
                            "Save as Draft"
                    } else if (activity. statusMessage.lowercase(Locale.getDefault()) == "submit" || activity. statusMessage.lowercase(Locale.getDefault()) == "submitted"
                    ) {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).text = "Finalize"
                        activity. findViewById<AppCompatButton>(R.id.appCompatPrevButton).text =
                            "New Version"
                    } else if (activity. statusMessage.lowercase(Locale.getDefault()) == "approved" || activity. statusMessage.lowercase(Locale.getDefault()) == "rejected"
                    ) {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).visible()
                        activity.findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).text = "Finalize"
                        activity. findViewById<AppCompatButton>(R.id.appCompatPrevButton).text =
                            "New Version"
                    } else {
                        activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
                    }
                } else {
                    activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
                    activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
                    activity. findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
                }
            }
        } else {
            // The empty-cart display hides the list, card and all three buttons, shows the
            // no-results frame, and puts "Cart is Empty" in its status text.
            activity.findViewById<RecyclerView>(R.id.list).gone()
            activity. findViewById<ScrollView>(R.id.cardView).gone()
            activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
            activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
            activity.findViewById<AppCompatButton>(R.id.appCompatNewButton).gone()
            activity.findViewById<FrameLayout>(R.id.no_res).visible()
            activity. findViewById<TextView>(R.id.status_pqueue).text = "Cart is Empty"
        }
    }

    /**
     * A network or conversion failure shows the same empty-cart message, but appCompatNewButton
     * keeps whatever visibility it had before.
     */
    override fun onFailure(call: Call<List<NetCartDetails>>, t: Throwable) {
        activity.progressdialog!!.dismiss()
        activity. findViewById<RecyclerView>(R.id.list).gone()
        activity.findViewById<ScrollView>(R.id.cardView).gone()
        activity.findViewById<AppCompatButton>(R.id.appCompatButton).gone()
        activity.findViewById<AppCompatButton>(R.id.appCompatPrevButton).gone()
        activity. findViewById<FrameLayout>(R.id.no_res).visible()
        activity.findViewById<TextView>(R.id.status_pqueue).text = "Cart is Empty"
    }
}
