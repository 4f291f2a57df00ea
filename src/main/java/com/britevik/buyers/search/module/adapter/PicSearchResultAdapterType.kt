/*
 * Row-type contract for multi-type adapter items: RESULT_ITEM is 1, POST_RFQ is 2.
 */
package com.britevik.buyers.search.module.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

interface PicSearchResultAdapterType:MultiItemEntity{
    companion object {
        const val RESULT_ITEM=1
        const val POST_RFQ=2
    }
}
