/*
 * Holds the views of one quotation header row. Alongside the generated binding, it looks up the
 * name, expand icon, type image, nested child list and its containers by ID once, when the holder
 * is created.
 */
package com.quatezo.renovationnew.views.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.databinding.QuotationHeaderListItemBinding

class MedicineHolder(val binding: QuotationHeaderListItemBinding): RecyclerView.ViewHolder(binding.root) {
    internal val profileName: TextView = itemView.findViewById(R.id.profile_name);
    internal val expandTest: ImageView = itemView.findViewById(R.id.expand_test);
    internal val qTypeImage: ImageView = itemView.findViewById(R.id.qTypeImage);
    internal val recyclerviewProfileChild: RecyclerView = itemView.findViewById(R.id.recyclerview_profile_child);
    internal val childMedView: LinearLayout = itemView.findViewById(R.id.child_med_view_test_scan);
    internal val kit_details_per_rel: ConstraintLayout = itemView.findViewById(R.id.kit_details_per_rel);
    /**
     * isTouch and words belong to the holder, so whatever values one bound item leaves here remain
     * for the next item unless binding code resets them.
     */
    internal var isTouch: Boolean = false;
    internal var words: Array<String>? = null;

    init {
        // The default LinearLayoutManager is vertical, so an adapter can be attached to the child
        // list in binding code with no further setup.
        recyclerviewProfileChild.layoutManager = LinearLayoutManager(ApplicationSingleton.context);

    }
}
