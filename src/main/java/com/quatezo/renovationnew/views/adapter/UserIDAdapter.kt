package com.quatezo.renovationnew.views.adapter

import android.content.Context
import android.text.Spannable
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.LoginDetails

import java.util.Locale

/**
 * Custom Adapter for an autocomplete TextView of user IDs.
 */
class UserIDAdapter(context: Context, layoutResourceId: Int, data: Array<LoginDetails>) :
    ArrayAdapter<LoginDetails>(context, layoutResourceId, data) {
    internal var context: Context = context
    internal var layoutResourceId: Int = layoutResourceId
    var searchString: String = ""
    // Stores the current filtered results to be displayed in the UI
    // by notifyDataSetChanged
    var resultsMatchingList: List<LoginDetails> = ArrayList()
    internal var data: Array<LoginDetails>? = data

    /**
     * Positions index the filtered list, not the array given to the superclass, so nothing is
     * shown until a filter has run.
     */
    override fun getItem(position: Int): LoginDetails? {
        return resultsMatchingList[position]
    }

    override fun getCount(): Int {
        return resultsMatchingList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.row, parent, false)
        }
        view!!.findViewById<TextView>(R.id.lbl_name).text = resultsMatchingList[position].userID
        // The tag is the row's index in the full data array, or -1 if the entry is not found
        // there.
        view!!.findViewById<TextView>(R.id.lbl_name).tag = data?.indexOf(resultsMatchingList[position])

        val mySearchCandidate = resultsMatchingList[position].userID.lowercase(Locale.getDefault())

        // Underline the part of the user ID that matches the typed prefix
        if (mySearchCandidate.startsWith(searchString)) {
            // startsWith has already passed, so this is always 0. For "ab" on "abc12", characters
            // 0 to 2 are underlined.
            val startPos = mySearchCandidate.indexOf(searchString)
            val endPos = startPos + searchString.length
            val spanText: Spannable = Spannable.Factory.getInstance().newSpannable(view!!.findViewById<TextView>(R.id.lbl_name).text)
            spanText.setSpan(UnderlineSpan(), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view!!.findViewById<TextView>(R.id.lbl_name).setText(spanText)
        }
        return view!!
    }

    /**
     * Returns a filter that matches user IDs by prefix.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null or blank constraint leaves count at 0 and keeps the previous searchString
                // and list. The matches go to a local list: the shown one is replaced only in
                // publishResults, on the UI thread.
                if (constraint != null && !constraint.isBlank()) {
                    searchString = constraint.toString()
                    val resultsMatchingList = findMatches(constraint.toString())
                    filterResults.values = resultsMatchingList

                    // Assign the data to the FilterResults
                    filterResults.count = resultsMatchingList.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A result from a non-blank input, empty or not, replaces the list; the view is
                // refreshed either way.
                if (results != null && results.values != null) {
                    resultsMatchingList = results.values as MutableList<LoginDetails>
                    notifyDataSetChanged()
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Case-insensitive prefix match. A null data array gives an empty list.
     */
    private fun findMatches(constraints: String): MutableList<LoginDetails> {
        return data?.filter { it ->
            it.userID.startsWith(constraints, true)
        }?.toMutableList() ?: mutableListOf()
    }
}
