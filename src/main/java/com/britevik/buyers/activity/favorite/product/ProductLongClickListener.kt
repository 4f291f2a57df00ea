package com.britevik.buyers.activity.favorite.product

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.widget.common.module.search.SearchProduct

/**
 * While selecting, a long press toggles the row like a tap; otherwise it asks to delete the product.
 */
internal class ProductLongClickListener(
        private val holder: FavoriteProductViewHolder,
        private val selectAble: Boolean,
        private val product: SearchProduct
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (selectAble) {
            return holder.itemView.findViewById<View>(R.id.iv_product_item_select).callOnClick()
        }
        holder.itemLongClickListener?.invoke(product, holder.adapterPosition)
        return true
    }
}
