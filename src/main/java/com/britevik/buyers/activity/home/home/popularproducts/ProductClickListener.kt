/*
 * Passes the adapter's item-click position to the fragment, which opens the detail for that
 * product.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class ProductClickListener(private val fragment: MostPopularProductsFragment) : ViewHolderWrapper.OnItemClickListener() {
    override fun onClick(holder: ViewHolder?, position: Int) {
        fragment.onItemClick(position)
    }
}
