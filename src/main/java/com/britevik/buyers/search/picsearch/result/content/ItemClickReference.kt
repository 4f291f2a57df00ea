/*
 * Function object that hands a click on a result item to the fragment's onItemClick, passing the
 * item unchanged.
 */
package com.britevik.buyers.search.picsearch.result.content

import com.britevik.buyers.search.module.pic.PicSearchResultItem

internal class ItemClickReference(private val receiver: PicSearchResultContentFragment) : (PicSearchResultItem) -> Unit {
    override fun invoke(item: PicSearchResultItem) {
        receiver.onItemClick(item)
    }

}
