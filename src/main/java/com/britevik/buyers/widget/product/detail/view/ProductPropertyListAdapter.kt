/*
 * Binds a fixed list of properties to a RecyclerView, with one inflated row per entry showing its
 * name and value.
 */
package com.britevik.buyers.widget.product.detail.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.http.ProductProperty

/**
 * All properties of a product, a row each, as ProductPropertyListView shows its first ones.
 */
class ProductPropertyListAdapter(private val list: List<ProductProperty>) : RecyclerView.Adapter<ProductPropertyListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.property_name)
        val value: TextView = view.findViewById(R.id.property_value)
    }

    /**
     * Passing attachToRoot as false lets the RecyclerView add the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.widget_product_detail_property_view, parent, false))

    override fun getItemCount() = list.size

    /**
     * A null name or value leaves the text view empty, since TextView shows null as empty text.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = list[position].pName
        holder.value.text = list[position].pValue
    }
}
