/*
 * Backs a city autocomplete list: it keeps the full CityModel array but shows only
 * resultsMatchingList, which starts empty and is replaced each time the filter publishes matches
 * for a non-blank input. The filter runs findMatches for a case-insensitive prefix match, stores
 * the typed text in searchString and hands the list to publishResults, which swaps it in and
 * refreshes. getView then draws each match, tags its label with the city's index in the full array
 * and underlines the typed prefix.
 */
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
import com.quatezo.renovationnew.model.CityModel
import java.util.Locale

class CityAdapter : ArrayAdapter<CityModel>
{
    internal var context: Context
    internal var layoutResourceId: Int
    /**
     * Full, unfiltered set that findMatches searches and that getView uses to find each match's
     * original index.
     */
    internal var data: Array<CityModel>?
    var searchString: String = ""
    /**
     * Starts empty, so getCount is zero and nothing shows until the first non-blank filter result
     * is published.
     */
    var resultsMatchingList: MutableList<CityModel> = mutableListOf()

    constructor(
        context: Context,
        layoutResourceId: Int,
        data: Array<CityModel>
    ) : super(context, layoutResourceId, data) {
        this.context = context
        this.layoutResourceId = layoutResourceId
        this.data = data
    }

    /**
     * Reads the filtered list, not the array passed to super, so positions follow the current
     * matches.
     */
    override fun getItem(position: Int): CityModel? {
        return resultsMatchingList[position]
    }

    override fun getCount(): Int {
        return resultsMatchingList.size
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // Reuses a recycled row when one is given, else inflates R.layout.row.
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.row, parent, false)

        row.findViewById<TextView>(R.id.lbl_name).text = resultsMatchingList[position].cityName
        // The tag holds the city's position in data found by indexOf, -1 if it isn't there, or
        // null when data is null.
        row.findViewById<TextView>(R.id.lbl_name).tag = data?.indexOf(resultsMatchingList[position])

        val name = resultsMatchingList[position].cityName.lowercase(Locale.getDefault())
        // The name is lowercased but searchString is compared as typed, so Berlin with "be" is
        // underlined while with "Be" it is not.
        if(name.startsWith(searchString))
        {
            // Because startsWith held, start is always 0; with "be" the span covers indices 0 to
            // 2, underlining "Be" in the label.
            val start = name.indexOf(searchString)
            val end = start + searchString.length
            val spannableText = Spannable.Factory.getInstance().newSpannable(row.findViewById<TextView>(R.id.lbl_name).text)
            spannableText.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            row.findViewById<TextView>(R.id.lbl_name).text = spannableText
        }
        return row
    }

    override fun getFilter(): Filter {
       return object: Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Perform filtering
                val results = FilterResults()
                // Null or blank input returns an empty result and keeps the previous matches and
                // searchString unchanged. The matches go to a local list: the shown one is
                // replaced only in publishResults, on the UI thread.
                if (!constraint.isNullOrBlank()) {

                    searchString = constraint.toString()
                    val resultsMatchingList = findMatches(constraint.toString())

                    results.values = resultsMatchingList
                    results.count = resultsMatchingList.size

                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Both branches refresh the view; a result from a non-blank input, empty or not,
                // replaces resultsMatchingList here.
                if (results != null && results.values != null) {
                    // Show filtered results
                    resultsMatchingList = results!!.values as MutableList<CityModel>
                    notifyDataSetChanged()
                } else {
                    notifyDataSetChanged()
                }

            }
        }
    }
    private fun findMatches(constraints: String): MutableList<CityModel> {
        // Case-insensitive prefix test over the whole array, e.g. "ber" keeps Berlin and Bern; a
        // null data yields an empty list.
        return data?.filter { it.cityName.startsWith(constraints,ignoreCase=true) }?.toMutableList() ?: mutableListOf()
    }
}
