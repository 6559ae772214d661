/*
 * Shows a screen whose content is inflated from the activity_quotation_project layout, with no
 * further setup.
 */
package com.quatezo.renovationnew.views.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quatezo.renovationnew.R

class QuotationCreationActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_project)
    }

}
