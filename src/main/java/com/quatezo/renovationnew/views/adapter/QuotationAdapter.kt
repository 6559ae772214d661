/*
 * Shows quotation versions as cards in a RecyclerView, lets the list be narrowed by title, and
 * opens another screen when a card or its activity count is tapped. Rows are always bound from
 * tempList, while filtering always reads originalList and puts its result into tempList through
 * publishResults, which then redraws every row. Before starting an activity, each tap handler
 * saves the tapped version's fields as strings in several SharedPreferences files, so those values
 * are stored before the next screen opens.
 */
package com.quatezo.renovationnew.views.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.QuotationVersion
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity

/**
 * tempList is the list shown and bound by position; originalList is the full source that every
 * filter pass starts from.
 */
class QuotationAdapter(
    var tempList: ArrayList<QuotationVersion>,
    var originalList: ArrayList<QuotationVersion>,
    var title: String,
    var remarks: String,
    var qNum: String,
    var context: Context
) :
    RecyclerView.Adapter<QuotationAdapter.ViewHolder>(),
    Filterable {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater, parent)
    }

    /**
     * The row is inflated with attachToRoot false, because RecyclerView adds the view to the
     * parent itself.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.quotation_list_item,
                parent, false
            )
        ) {
        internal val card1: CardView

        internal val dateTextView: TextView
        internal val nameTextView: TextView
        internal val quotTextView: TextView
        internal val vTextView: TextView
        internal val amtTextView: TextView
        internal val descTextView: TextView

        init {
            card1 = itemView.findViewById(R.id.card1)
            dateTextView = itemView.findViewById(R.id.dateTextView)
            nameTextView = itemView.findViewById(R.id.nameTextView)
            quotTextView = itemView.findViewById(R.id.quotTextView)
            vTextView = itemView.findViewById(R.id.vTextView)
            amtTextView = itemView.findViewById(R.id.amtTextView)
            descTextView = itemView.findViewById(R.id.descTextView)
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A version whose text form is empty is shown as "No Version"; any other value is shown as
        // it is.
        holder.dateTextView.text = if (tempList[position].version.toString() == "") {
            "No Version"
        }else{
            tempList[position].version.toString()
        }
        // Concatenating with "" gives a String for the TextView whatever the date's type is.
        holder.quotTextView.text = ""+tempList[position].quotationVersionDate.toString()
        holder.vTextView.text = if (tempList[position].quotationVersionStatus.toString() == "") {
            "Draft"
        }else{
            tempList[position].quotationVersionStatus.toString()
        }
        // For example, an activtyCount of 3 shows "Activity Count(3)>>", and tapping this text
        // opens the cart screen.
        holder.amtTextView.text = "Activity Count(" + tempList[position].activtyCount.toString() + ")>>"
        holder.nameTextView.text = if (tempList[position].quotationTitle == "") {
            "No Quotation Tittle"
        } else {
            tempList[position].quotationTitle
        }
        holder.descTextView.text = if (tempList[position].qRemarks == "") {
            "No Remarks"
        } else {
            tempList[position].qRemarks
        }

        // Both tags hold the position the row had when it was bound.
        holder.amtTextView!!.tag = position
        holder.card1!!.tag = position


        // quotationNo, quotationID, statusMessage and status come from the position captured at
        // bind time, while qVersion and qType are read at holder.adapterPosition when the tap
        // happens.
        holder.card1!!.setOnClickListener {
            // "create" is set to "exist" only on this path; the activity-count tap does not write
            // it.
            context.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
                .edit()
                .putString("quotationNo", ""+tempList[position].quotationNo)
                .putString("quotationID", ""+tempList[position].quotationID)
                .putString("statusMessage", ""+tempList[position].quotationVersionStatus)
                .putString("status", ""+tempList[position].btnShow)
                .putString("qVersion", ""+tempList[holder.adapterPosition].qversionID)
                .putString("create", "exist")
                .putString("qType", ""+tempList[holder.adapterPosition].qType)
                .apply()

            context.getSharedPreferences("QuotationFromModel", Context.MODE_PRIVATE)
                .edit()
                .putString("module", "Edit")
                .apply {
                    if(tempList[holder.adapterPosition].qType == ""){
                        putString("moduleFlow", "new")
                    }
                    else{
                        putString("moduleFlow", "variation")
                    }
                }
                .apply()

            // The same "Edit" marker is saved here and also passed as the intent's "from" extra.
            context.getSharedPreferences("FromModele", Context.MODE_PRIVATE)
                .edit()
                .putString("from", "Edit")
                .apply()
            val intent = Intent(context, QuotationProjectActivity::class.java)
            intent.putExtra("from", "Edit")
            context.startActivity(intent)
        }

        // Saves QuotationCountModel's "activity" and the same QuotationModel fields as a card tap,
        // except "create", and then starts CartActivity.
        holder.amtTextView!!.setOnClickListener {
            context.getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
                .edit()
                .putString("activity", "Edit")
                .apply()

            context.getSharedPreferences("FromModele", Context.MODE_PRIVATE)
                .edit()
                .putString("from", "Edit")
                .apply()
            context.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE).edit()
                .putString("quotationNo", ""+tempList[position].quotationNo)
                .putString("quotationID",""+tempList[position].quotationID)
                .putString("statusMessage", ""+tempList[position].quotationVersionStatus)
                .putString("status", ""+tempList[position].btnShow)
                .putString("qVersion", ""+tempList[holder.adapterPosition].qversionID)
                .putString("qType", ""+tempList[holder.adapterPosition].qType)
                .apply()

            val intent = Intent(context, CartActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The count follows the list being shown, so a filtered list gives fewer rows.
     */
    override fun getItemCount(): Int {
        return tempList!!.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query returns the originalList object itself, not a copy. Otherwise both
             * the title and the query are lowercased before contains, so "kit" keeps a version
             * titled "Kitchen Reno" and drops one titled "Bathroom".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // A local list: the adapter's own is replaced only in publishResults, on the UI thread.
                var tempList: ArrayList<QuotationVersion>
                if (charSequence.toString().isEmpty()) {
                    tempList = originalList
                } else {
                    tempList = originalList
                    val filteredList = ArrayList<QuotationVersion>()

                    for (row in tempList) {

                        val name = row.quotationTitle.toLowerCase()
                        // keeps versions whose title contains the query, ignoring case
                        if (name.contains(charSequence.toString().toLowerCase())) {
                            filteredList.add(row)
                        }
                    }

                    tempList = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = tempList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Replacing tempList and then calling notifyDataSetChanged rebinds every visible
                // row against the filtered list.
                tempList = results.values as ArrayList<QuotationVersion>
                notifyDataSetChanged()

            }

        }
    }


}
