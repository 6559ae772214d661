/*
 * Data-binding adapters usable from layout XML: "adapter" adds a horizontal divider decoration to
 * a RecyclerView and then assigns its adapter, while "isGone" switches a view between visible()
 * and gone().
 */
package com.quatezo.renovationnew.utils

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("adapter")
fun setAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
    view.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.HORIZONTAL))
    view.adapter = adapter
}
@BindingAdapter("isGone")
fun bindIsGone(view: View, isGone: Boolean?) {
    // Null counts as gone, so only an explicit false shows the view; for example, null or true
    // both lead to gone().
    if (isGone != null && !isGone) {
        view.visible()
    } else {
        view.gone()
    }
}
