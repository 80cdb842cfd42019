/*
 * Backs a category spinner whose labels come from each category's title string resource. The
 * dropdown colors each row with its category's color. The collapsed view always shows the selected
 * item at content width. Adapter positions match indices in options because the labels are mapped
 * from options in order.
 */
package com.galmera.galmera.city.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.galmera.galmera.R
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.util.getColorCompat

class CategorySpinnerAdapter(context: Context, private val options: List<SpotCategory>) : ArrayAdapter<String>(context, R.layout.main_category_dropdown_item, options.map { context.getString(it.title) }) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires main_category_dropdown_item to be a plain TextView, because
        // ArrayAdapter uses the inflated row itself as the text view when no text view id is
        // given.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        val context = view.context
        view.setTextColor(context.getColorCompat(options[position].color))
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires the parent to be a Spinner; any other parent throws
        // ClassCastException.
        val spinner = parent as Spinner
        // Always render the currently selected item in the collapsed spinner
        val view = super.getView(spinner.selectedItemPosition, convertView, parent)
        // Width is forced to WRAP_CONTENT so the collapsed spinner takes the selected label's
        // width rather than the width set in the layout.
        val layoutParams = view.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
        return view
    }
}
