/*
 * Diff rules for the mixed favorites list. Items match when their string forms are equal, and
 * content counts as unchanged only for two equal SearchProducts, so matching count headers are
 * always rebound. No change payload is given.
 */
package com.britevik.buyers.activity.favorite.list

import android.support.v7.util.DiffUtil
import com.britevik.widget.common.module.search.SearchProduct

class ProductDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Example: count headers 10 and 7 have different strings, so they count as different
        // items.
        return oldItem.toString() == newItem.toString()
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is SearchProduct && newItem is SearchProduct) {
            oldItem.equals(newItem)
        } else {
            false
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return null
    }
}
