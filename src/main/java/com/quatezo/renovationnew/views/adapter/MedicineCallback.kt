package com.quatezo.renovationnew.views.adapter

import androidx.recyclerview.widget.DiffUtil
import com.quatezo.renovationnew.model.QuotationModel

class MedicineCallback : DiffUtil.ItemCallback<QuotationModel>() {

    override fun areItemsTheSame(oldItem: QuotationModel, newItem: QuotationModel): Boolean {
        return oldItem.quotationID == newItem.quotationID
    }

    override fun areContentsTheSame(oldItem: QuotationModel, newItem: QuotationModel): Boolean {
        // Only IDs are compared, so an item whose other fields change keeps its bound row.
        return oldItem.quotationID == newItem.quotationID
    }

}
