/*
 * Adapts a list of MaterialModel items for a spinner-style widget, showing each material's name in
 * R.layout.row and storing its materialID in the label's tag. getView picks the white or black row
 * builder from the color string, while the drop-down always uses the white one.
 */
package com.quatezo.renovationnew.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.MaterialModel

/**
 * context1 must be non-null, since the !! in the super call throws otherwise.
 */
class CustomMaterialArrayAdapter(
    context1: Context?,
    resourceId: Int,
    objects: ArrayList<MaterialModel>,
    color: String
) : ArrayAdapter<MaterialModel>(context1!!, resourceId, objects) {
    private val objects: ArrayList<MaterialModel> = objects
    private val color: String = color
    var context1: Context? = context1
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getWhiteCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Compared ignoring case: "White" or "WHITE" select the white builder, any other string
        // the black one.
        return if (color.equals("white", ignoreCase = true)) getWhiteCustomView(
            position,
            convertView,
            parent
        ) else getBlackCustomView(position, convertView, parent)
    }

    fun getWhiteCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // convertView is not reused; every call inflates a fresh row.
        val row: View = inflater.inflate(R.layout.row, parent, false)
        val label = row.findViewById<TextView>(R.id.lbl_name)
        label.text = objects[position].materialName
        // Callers can read the selected material's ID back from the label's tag.
        label.tag = objects[position].materialID
        return row
    }

    fun getBlackCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row: View = inflater.inflate(R.layout.row, parent, false)
        val label = row.findViewById<TextView>(R.id.lbl_name)
        label.text = objects[position].materialName
        label.tag = objects[position].materialID
        return row
    }
}
