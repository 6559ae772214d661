package com.quatezo.renovationnew.views.activity

import android.widget.Filter
import com.quatezo.renovationnew.model.ActivityModel

/**
 * Narrows originalList to models whose activityName contains the typed text, ignoring case. The
 * adapter reads the result from tempList.
 */
internal class QuotationAdapterFilter(private val adapter: QuotationCatrgoryActhostActivity.QuotationAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence): FilterResults {
        if (constraint.toString().isEmpty()) {
            adapter.tempList = adapter.originalList
        } else {
            // Resetting tempList to the full list first means each search starts fresh. Example:
            // "pa" matches "Paint" and "Repair" whatever was typed before.
            adapter.tempList = adapter.originalList
            val filterList = ArrayList<ActivityModel>()
            for (activityModel in adapter.tempList!!) {
                val temp = activityModel.activityName!!.toLowerCase()
                if (temp.contains(constraint.toString().toLowerCase())) {
                    filterList.add(activityModel)
                }
            }
            adapter.tempList = filterList
        }
        val filterResults = FilterResults()
        filterResults.values = adapter.tempList
        return filterResults
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        // Android's Filter calls this on the UI thread, so the list swap and refresh happen there.
        adapter.tempList = results.values as ArrayList<ActivityModel>
        adapter.notifyDataSetChanged()
    }
}
