/*
 * Shows one filter's values, each name with its count in brackets when it has one, and colours the
 * value whose key equals the selected key. setValues replaces the values and the selected key
 * together and redraws all rows. Clicks go to a FilterValueClickListener made once per row from
 * the adapter and its holder.
 */
package com.britevik.buyers.activity.search.result.filter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.search.SearchFilterValue

/**
 * The values of one filter; the value whose key is chosen shows in red. A value's icon, if it has
 * one, stands left of its name.
 */
class FilterValueAdapter(private val drawablePadding: Int) : RecyclerView.Adapter<FilterValueAdapter.ViewHolder>() {

    val values = ArrayList<SearchFilterValue>()
    var valueClickListener: ((SearchFilterValue) -> Unit)? = null
    /**
     * Compared with each value's key, where a null key counts as ""; it changes only through
     * setValues.
     */
    private var selectedKey = ""

    fun setOnValueSelectedListener(listener: (SearchFilterValue) -> Unit) {
        valueClickListener = listener
    }

    fun setValues(list: List<SearchFilterValue>, key: String) {
        values.clear()
        values.addAll(list)
        selectedKey = key
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_filter_value, parent, false)
        val holder = ViewHolder(view)
        view.setOnClickListener(FilterValueClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = values[position]
        // For example, name "Red" with num "12" shows "Red (12)", while a null or empty num shows
        // just "Red".
        holder.name.text = if (value.num.isNullOrEmpty()) value.name else "${value.name} (${value.num})"
        holder.name.compoundDrawablePadding = drawablePadding
        // Resource id 0 means no drawable, so a value without an icon also clears any icon left on
        // a recycled row. Padding and drawable are set on every bind for the same reason.
        holder.name.setCompoundDrawablesWithIntrinsicBounds(if (value.iconId > 0) value.iconId else 0, 0, 0, 0)
        holder.name.setTextColor(ContextCompat.getColor(holder.name.context,
                if ((value.key ?: "") == selectedKey) R.color.color_e62e2e else R.color.color_333333))
    }

    override fun getItemCount() = values.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.filter_value_name)
    }
}
