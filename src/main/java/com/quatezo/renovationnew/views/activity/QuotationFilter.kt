package com.quatezo.renovationnew.views.activity

import android.widget.Filter

import com.quatezo.renovationnew.model.NetCartDetails
import com.quatezo.renovationnew.views.activity.CartActivity.QuotationAdapter

/**
 * Filters the adapter's cart rows by activity name. The adapter must be set before filtering, or
 * every access throws.
 */
class QuotationFilter : Filter {
    var adapter: QuotationAdapter? = null

    constructor(adapter: QuotationAdapter?) : super() {

        this.adapter = adapter
    }

    override fun performFiltering(constraint: CharSequence): FilterResults {
        // A local list: the adapter's own is replaced only in publishResults, on the UI thread.
        var tempList: ArrayList<NetCartDetails>


        // An empty query restores the full original list.
        if (constraint.toString().length == 0) {

            tempList = adapter!!.originalList
        } else {

            // Each query starts again from originalList, so editing the text never filters a
            // result that was already narrowed.
            tempList = adapter!!.originalList

            val FilteredList = java.util.ArrayList<NetCartDetails>()

            /**
             * This loop will check all List value to specific constraint.
             * Then add matching List item one by one to FilterList
             * and finally assign FilterList to Main List which is
             * declared publiclly.
             */

            for (i in tempList.indices) {

                // CHECK TITLE
                if (tempList[i].activityName!!.toLowerCase().contains(constraint.toString().toLowerCase(), ignoreCase = false)) {

                    // Finaly add to filtered list
                    FilteredList.add(tempList[i])
                }
            }

            // Matching is a case-insensitive substring test on activityName. A row with a null
            // activityName throws.
            tempList = FilteredList

        }


        // Now Set filtered value to FilterResults Object
        val filterResults = Filter.FilterResults()
        filterResults.values = tempList

        return filterResults
    }

    /**
     * Android calls this on the UI thread, so notifyDataSetChanged can redraw here.
     */
    override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {

        // NOW ASSIGN FILTERED LIST TO OUR MAIN LIST

        adapter!!.tempList = results.values as ArrayList<NetCartDetails>
        adapter!!.notifyDataSetChanged()



    }


}
