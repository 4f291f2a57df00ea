package com.britevik.buyers.search.module.pic

import com.britevik.buyers.search.module.adapter.PicSearchResultAdapterType

/**
 * The row inviting a sourcing request among the products found by picture.
 */
class PicSearchResultRfqItem : PicSearchResultAdapterType {
    override fun getItemType() = PicSearchResultAdapterType.POST_RFQ
}
