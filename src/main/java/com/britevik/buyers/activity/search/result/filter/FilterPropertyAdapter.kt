/*
 * Lists filter properties by name, each with its chosen value or "Any". The value of one property
 * can be replaced by name, or every value can be cleared at once. Row clicks go to a
 * FilterItemClickListener created once per row from the adapter and its holder. The callback set
 * by setPropertyListener is kept in listener.
 */
package com.britevik.buyers.activity.search.result.filter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.search.FilterPropertyName
import com.britevik.buyers.activity.module.search.SearchFilterValue

/**
 * The product properties of the filter, each with the value chosen for it; a tap reports the
 * property's name.
 */
class FilterPropertyAdapter : RecyclerView.Adapter<FilterPropertyAdapter.FilterPropertyHolder>() {

    val list = ArrayList<FilterPropertyName>()
    var listener: ((String) -> Unit)? = null

    fun setPropertyListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * There is no notify call here, so the rows are not redrawn until some notify method runs
     * afterwards.
     */
    fun setItems(items: List<FilterPropertyName>) {
        list.clear()
        list.addAll(items)
    }

    /**
     * Every property goes back to "Any".
     */
    fun reset() {
        // A null value is what onBindViewHolder shows as "Any" in grey.
        list.forEach { it.value = null }
        notifyDataSetChanged()
    }

    fun updateValue(name: String, value: SearchFilterValue) {
        // Matches on name and updates only the first match. An unknown name leaves the list
        // untouched and redraws nothing.
        val index = list.indexOfFirst { it.name == name }
        if (index != -1) {
            list[index].value = value
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterPropertyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_filter_property, parent, false)
        val holder = FilterPropertyHolder(view)
        // Attached when the view is created rather than at each bind, and given the holder instead
        // of a fixed position.
        view.setOnClickListener(FilterItemClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: FilterPropertyHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        holder.value.text = item.value?.name ?: holder.value.context.getString(R.string.Any)
        // Red needs a value with a non-null key. A value whose key is null shows its name in grey,
        // like an unset property.
        holder.value.setTextColor(ContextCompat.getColor(holder.value.context,
                if (item.value?.key == null) R.color.color_555555 else R.color.color_e62e2e))
    }

    override fun getItemCount() = list.size

    class FilterPropertyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.filter_property_name)
        val value: TextView = view.findViewById(R.id.filter_property_value)
    }
}
