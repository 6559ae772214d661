/*
 * Backs a spinner of VariationModel entries, with the same structure as the location spinner
 * adapter. Every row is a fresh R.layout.row whose text view shows activityName and stores
 * activityID as its tag. getView picks the white or black builder from the color string, while
 * getDropDownView always takes the white one. Positions index the objects list directly, and that
 * list also sets the count.
 */
package com.quatezo.renovationnew.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.VariationModel

/**
 * A null context makes the non-null assertion throw before the adapter exists.
 */
class CustomVariationSpinnerArrayAdapter(context: Context?, resourceId: Int, private val objects: ArrayList<VariationModel>, private val color: String) : ArrayAdapter<VariationModel>(
    context!!, resourceId, objects)

{
    var context1: Context? = context

    override fun getDropDownView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        return getWhiteCustomView(position, convertView, parent)
    }

    override fun getView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        // The comparison ignores case: "white" in any casing gives the white row, and every other
        // string gives the black row.
        return if (color.equals("white", true))
            getWhiteCustomView(position, convertView, parent)
        else
            getBlackCustomView(position, convertView, parent)
    }

    override fun getItem(position: Int): VariationModel? {
        return super.getItem(position)
    }

    override fun getCount(): Int {
        // The count follows the list passed in, so a position beyond its size would throw
        // IndexOutOfBoundsException in the builders.
        return objects.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    fun getWhiteCustomView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each call inflates a new row that is not attached to the parent.
        val row: View = layoutInflater.inflate(
            R.layout.row, parent, false
        )
        val label: TextView = row.findViewById(R.id.textview)
        label.setText(objects[position].activityName)
        // The ID is kept on the view as its tag, so selection handlers can read it from the view.
        label.tag = objects[position].activityID
        return row
    }

    fun getBlackCustomView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row: View = layoutInflater.inflate(R.layout.row, parent, false)
        val label: TextView = row.findViewById(R.id.textview)
        label.setText(objects[position].activityName)
        label.tag = objects[position].activityID
        return row
    }
}
