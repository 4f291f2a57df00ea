/*
 * Handles a tap on a value row. It looks up the holder's current position and ignores positions
 * outside the adapter's values, including -1.
 */
package com.britevik.buyers.activity.search.result.filter

import android.view.View

class FilterValueClickListener(private val adapter: FilterValueAdapter, private val holder: FilterValueAdapter.ViewHolder) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        if (position < 0 || position >= adapter.values.size) return
        adapter.valueClickListener?.invoke(adapter.values[position])
    }
}
