/*
 * Forwards a tap to the holder's contactClickListener with this row's product; with no listener
 * set, the tap does nothing.
 */
package com.britevik.buyers.activity.favorite.product

import android.view.View
import com.britevik.widget.common.module.search.SearchProduct

/**
 * "Contact supplier" on a favourite product.
 */
internal class ProductClickListener(
        private val holder: FavoriteProductViewHolder,
        private val product: SearchProduct
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.contactClickListener?.invoke(product)
    }
}
