/*
 * Stateless item callback that deliberately does nothing, for callers that require a
 * (PicSearchResultItem) -> Unit.
 */
package com.britevik.buyers.search.picsearch.result.content

import com.britevik.buyers.search.module.pic.PicSearchResultItem

internal object IgnoreItemFunction : (PicSearchResultItem) -> Unit {
    override fun invoke(item: PicSearchResultItem) {
        //This is ignored intentionally.
    }
}
