/*
 * Default compare handler that ignores both the compare ids and the item.
 */
package com.britevik.buyers.search.picsearch.result.content

import com.britevik.buyers.search.module.pic.PicSearchResultItem

internal object NoOpCompareListener
    : (IntArray, PicSearchResultItem) -> Unit {

    override fun invoke(compareId: IntArray, item: PicSearchResultItem) = Unit
}
