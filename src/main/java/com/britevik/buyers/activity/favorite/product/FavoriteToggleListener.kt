package com.britevik.buyers.activity.favorite.product

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.activity.R
import com.britevik.widget.common.module.search.SearchProduct

/**
 * Selects or unselects the product in the caller's selectedIds list (changed in place), shows the
 * new state on the clicked icon and lets the owner react to the new selection.
 */
internal class FavoriteToggleListener(
        private val holder: FavoriteProductViewHolder,
        private val selectedIds: MutableList<String>,
        private val product: SearchProduct
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (selectedIds.contains(product.productId)) {
            selectedIds.remove(product.productId)
        } else {
            selectedIds.add(product.productId ?: "")
        }
        (view as ImageView).setImageResource(if (selectedIds.contains(product.productId))
            R.drawable.ic_favorite_choose_select else R.drawable.ic_favorite_choose_unselect)
        holder.onSelectChanged?.invoke()
    }
}
