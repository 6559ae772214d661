/*
 * Shows quotations as expandable rows, each holding a nested list of that quotation's versions,
 * and filters rows by quotation number. A tap on a row's header notifies the tapped row and the
 * last expanded row with a "Selected" or "UnSelected" payload. The payload-aware bind turns those
 * payloads into expand or collapse animations on the row's child view. The fields rowIndex and
 * prevSelected carry the selection between taps. Filtering always starts again from originalList,
 * and its result is submitted as the adapter's list, which is where bound rows read their data.
 */
package com.quatezo.renovationnew.views.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Filter
import android.widget.Filterable
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.databinding.QuotationHeaderListItemBinding
import com.quatezo.renovationnew.model.QuotationModel
import com.quatezo.renovationnew.model.QuotationVersion
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible

class QuotationHeaderAdapter(
    var tempList: List<QuotationModel>,
    var originalList: List<QuotationModel>,
    var title: String,
    var remarks: String,
    var qNum: String,
    var context: Context
) : ListAdapter<QuotationModel, MedicineHolder>(MedicineCallback()), Filterable {

    var rowIndex = 0
    /**
     * Adapter position of the row that is expanded now, or -1 when none is. For example, with
     * nothing open, tapping row 2 sends "Selected" to row 2 and stores 2. Tapping row 5 next sends
     * "Selected" to 5 and "UnSelected" to 2, then stores 5. Tapping row 5 again sends "UnSelected"
     * to 5 and resets this to -1.
     */
    var prevSelected = -1
    var initialselect = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicineHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: QuotationHeaderListItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.quotation_header_list_item, parent, false)
        return MedicineHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MedicineHolder, position: Int) {
        val quotationModel: QuotationModel = getItem(position)
        // The item is also kept as the row view's tag so that code holding only the view can reach
        // its quotation.
        holder.itemView.tag = getItem(position)
        holder.binding.medicineBean = quotationModel
        holder.binding.executePendingBindings()
        holder.profileName.text = getItem(position).quotationNo
        // Both views are tagged with the position they were bound at; the value goes stale if rows
        // move without a rebind.
        holder.kit_details_per_rel.tag = position
        holder.childMedView.tag = position
        if (getItem(position).qType == "V") {
            holder.qTypeImage.visible()
        } else {
            holder.qTypeImage.gone()
        }
        val selectionViewList = arrayListOf<QuotationVersion>()
        val list = arrayListOf<QuotationVersion>()
        // The cast exposes the model's own version objects, so the header fields below are written
        // into them in place rather than into copies.
        val versions = getItem(position).quotationVersions as ArrayList<QuotationVersion>
        for (index in versions.indices) {
            versions[index].quotationTitle = getItem(position).quotationTitle
            versions[index].qRemarks = getItem(position).qRemarks
            versions[index].quotationNo = getItem(position).quotationNo
            versions[index].qType = getItem(position).qType
            // Only the first version of each quotation is marked "Edit"; every later one gets
            // "NotEdit".
            versions[index].btnShow = if (index == 0) {
                "Edit"
            } else {
                "NotEdit"
            }
            selectionViewList.add(versions[index])
        }
        // A new nested adapter is built on every bind, and it gets the same version list as both
        // of its list arguments.
        holder.recyclerviewProfileChild.adapter =
            QuotationAdapter(selectionViewList, selectionViewList, "", "", "", context)

        holder.kit_details_per_rel.setOnClickListener {
            initialselect = 0
            // adapterPosition is read when the tap happens, not at bind time, so the selection
            // follows the row's current place in the list.
            rowIndex = holder.adapterPosition
            println("--${holder.adapterPosition}")
            if (prevSelected != -1) {
                if (prevSelected == rowIndex) {
                    notifyItemChanged(prevSelected, "UnSelected")
                    prevSelected = -1
                } else {
                    notifyItemChanged(rowIndex, "Selected")
                    notifyItemChanged(prevSelected, "UnSelected")
                    prevSelected = rowIndex
                }
            } else {
                notifyItemChanged(rowIndex, "Selected")
                prevSelected = rowIndex
            }
        }
    }

    override fun onBindViewHolder(
        holder: MedicineHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. With no payload, or a payload other than the two
        // strings, no animation starts.
        if (payloads.isNotEmpty()) {
            when (payloads[0]) {
                "UnSelected" -> {
                    collapse(holder)
                }
                "Selected" -> {
                    expand(holder)
                }
            }
        }
        // The base implementation forwards to the two-argument bind, so the row's data, nested
        // adapter and click listener are all bound again right after an animation starts.
        super.onBindViewHolder(holder, position, payloads)
    }

    private fun expandOrCollapse(holder: MedicineHolder, position: Int) {
        val isHidden = holder.childMedView.visibility == View.GONE
        if (isHidden) {
            expand(holder)
        } else {
            try {
                val imm =
                    holder.childMedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(holder.profileName.windowToken, 0)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            collapse(holder)
        }
    }

    private fun expand(holder: MedicineHolder) {
        holder.childMedView.visibility = View.VISIBLE
        // Measuring with UNSPECIFIED in both directions makes the child report its full natural
        // height, and that height becomes the end value of the animation.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        holder.childMedView.measure(widthSpec, heightSpec)
        val valueAnimator = slideAnimator(0, holder.childMedView.measuredHeight, holder)
        valueAnimator.start()
    }

    private fun collapse(holder: MedicineHolder) {
        // Collapse starts from the height that is laid out now. The view stays visible until
        // onAnimationEnd, so it can shrink on screen before it is hidden.
        val valueAnimator = slideAnimator(holder.childMedView.height, 0, holder)
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                holder.childMedView.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        valueAnimator.start()
    }

    private fun slideAnimator(
        start: Int, end: Int, holder: MedicineHolder
    ): ValueAnimator {
        // ofInt steps from start to end over the animator's default duration, and the update
        // listener runs once per frame.
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { valueAnimator ->
            valueAnimator.animatedValue as Int
            val layoutParams = holder.childMedView.layoutParams
            // Reassigning layoutParams makes the view request a new layout on each animation
            // frame.
            holder.childMedView.layoutParams = layoutParams
        }
        return animator
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                if (charSequence.isEmpty()) {
                    // An empty query brings back the full original list.
                    tempList = originalList
                } else {
                    // Each search begins from originalList, so typing more text filters the full
                    // list again instead of narrowing the previous result.
                    tempList = originalList
                    val filteredList = ArrayList<QuotationModel>()
                    for (quotation in tempList) {
                        //change this according to your case-insensitive requirement.
                        // A row matches when its lowercased quotation number contains the query
                        // text as typed.
                        if (quotation.quotationNo.toLowerCase().contains(charSequence.toString()))
                            filteredList.add(quotation)
                    }
                    tempList = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = tempList
                return filterResults
            }

            override fun publishResults(cs: CharSequence?, filterResults: FilterResults) {
                // Filter calls publishResults on the main thread, so submitting the list here
                // updates the RecyclerView from that thread.
                tempList = filterResults.values as ArrayList<QuotationModel>
                // Rows come from the submitted list (getItem), so the filtered list is submitted.
                submitList(tempList)
            }
        }
    }

    private fun selectValue(spinner: Spinner, value: String) {
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == value) {
                spinner.setSelection(i)
                break
            }
        }
    }

}
