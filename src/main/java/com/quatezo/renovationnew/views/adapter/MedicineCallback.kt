package com.quatezo.renovationnew.views.adapter

import androidx.recyclerview.widget.DiffUtil
import com.quatezo.renovationnew.model.QuotationModel

class MedicineCallback : DiffUtil.ItemCallback<QuotationModel>() {

    override fun areItemsTheSame(oldItem: QuotationModel, newItem: QuotationModel): Boolean {
        return oldItem.quotationID == newItem.quotationID
    }

    override fun areContentsTheSame(oldItem: QuotationModel, newItem: QuotationModel): Boolean {
        // Every field is compared (a data class), so an item whose other fields change is rebound.
        return oldItem == newItem
    }

}
