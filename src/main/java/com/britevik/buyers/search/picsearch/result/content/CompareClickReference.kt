/*
 * Forwards the compare ids and clicked item to the fragment's onCompareClick, so the fragment can
 * be stored where a two-argument function is expected.
 */
package com.britevik.buyers.search.picsearch.result.content

import com.britevik.buyers.search.module.pic.PicSearchResultItem

internal class CompareClickReference(
        private val fragment: PicSearchResultContentFragment)
    : (IntArray, PicSearchResultItem) -> Unit {

    override fun invoke(compareId: IntArray, item: PicSearchResultItem) {
        fragment.onCompareClick(compareId, item)
    }
}
