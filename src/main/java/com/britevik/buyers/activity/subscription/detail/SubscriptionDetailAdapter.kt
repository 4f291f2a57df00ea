package com.britevik.buyers.activity.subscription.detail

import com.britevik.buyers.activity.search.result.listener.ProductListAdapter

class SubscriptionDetailAdapter : ProductListAdapter() {

    /**
     * The count is only the product items, matching the zero header count below.
     */
    override fun getItemCount(): Int = getProductItems().size

    override fun getItemViewType(position: Int): Int {
        return 2
    }

    override fun getCompareShowAble(): Boolean {
        return false
    }

    override fun getHEADER_COUNT(): Int {
        return 0
    }
}
