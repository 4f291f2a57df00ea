package com.britevik.buyers.activity.subscription.detail

import com.britevik.buyers.activity.search.result.listener.ProductListAdapter
import com.britevik.widget.common.module.search.SearchProduct

class SubscriptionDetailAdapter : ProductListAdapter() {

    /**
     * The count is only the product items, matching the zero header count below.
     */
    override fun getItemCount(): Int = productList.size

    override fun getItemViewType(position: Int): Int {
        return 2
    }

    override val compareShowAble = false

    override val HEADER_COUNT = 0

    /**
     * Rows are only products, with no RFQ rows spliced in, so a row maps straight to its product.
     */
    override fun getProduct(position: Int): SearchProduct = productList[position]
}
