/*
 * Filters the adapter's activities by name. performFiltering builds the matching list on a worker
 * thread, and publishResults puts that list in the adapter's tempList and refreshes the view.
 */
package com.quatezo.renovationnew.views.activity

import android.widget.Filter
import com.quatezo.renovationnew.model.ActivityModel

internal class QuotationAdapterFilter(private val adapter: QuotationCatrgoryActhostActivity.QuotationAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence): FilterResults {
        // A local list: the adapter's own is replaced only in publishResults, on the UI thread.
        var tempList: ArrayList<ActivityModel>
        // An empty query returns originalList itself, not a copy, so clearing the search shows
        // every item.
        if (constraint.toString().isEmpty()) {
            tempList = adapter.originalList
        } else {
            tempList = adapter.originalList
            val filterList = ArrayList<ActivityModel>()
            for (activityModel in tempList) {
                // The match is a case-insensitive substring test, so "til" matches "Tiling"; a
                // null activityName throws.
                if (activityModel.activityName!!.toLowerCase().contains(constraint.toString().toLowerCase())) {
                    filterList.add(activityModel)
                }
            }
            tempList = filterList
        }
        val filterResults = FilterResults()
        filterResults.values = tempList
        return filterResults
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        // This runs on the UI thread, which makes it the place to replace the list the adapter
        // shows.
        adapter.tempList = results.values as ArrayList<ActivityModel>
        adapter.notifyDataSetChanged()
    }
}
