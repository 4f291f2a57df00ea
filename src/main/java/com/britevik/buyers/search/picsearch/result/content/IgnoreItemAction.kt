/*
 * Shared stateless item callback that does nothing, for places that need a (PicSearchResultItem)
 * -> Unit.
 */
package com.britevik.buyers.search.picsearch.result.content

import com.britevik.buyers.search.module.pic.PicSearchResultItem

internal object IgnoreItemAction : (PicSearchResultItem) -> Unit {
    override fun invoke(item: PicSearchResultItem) {
        //This is ignored intentionally.
    }
}
