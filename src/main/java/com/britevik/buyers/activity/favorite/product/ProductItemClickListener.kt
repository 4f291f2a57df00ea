package com.britevik.buyers.activity.favorite.product

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.widget.common.module.search.SearchProduct

/**
 * While selecting, a tap on the row toggles its checkbox; otherwise it opens the product.
 */
internal class ProductItemClickListener(
        private val holder: FavoriteProductViewHolder,
        private val selectAble: Boolean,
        private val product: SearchProduct
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (selectAble) {
            holder.itemView.findViewById<View>(R.id.iv_product_item_select).callOnClick()
        } else {
            holder.itemClickListener?.invoke(product, holder.adapterPosition)
        }
    }
}
