/*
 * Callback contract for removing a QuotationModel, passed together with an int value.
 */
package com.quatezo.renovationnew.views.adapter

import com.quatezo.renovationnew.model.QuotationModel

interface medicineDelete {
    fun onMedicineModelDelete(model: QuotationModel, addValue: Int)
}
