/*
 * Holds a list row that shows a product count; the text view is found once at construction and
 * later filled through setProductNum.
 */
package com.britevik.buyers.activity.favorite

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.britevik.buyers.activity.R

class CountViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
    val productNumView: TextView = view.findViewById(R.id.tv_product_num)

    fun setProductNum(string: String) {
        productNumView.text = string
    }
}
