/*
 * Function object that hands a contact click on a result item to the fragment's onContactClick.
 */
package com.britevik.buyers.search.picsearch.result.content

import com.britevik.buyers.search.module.pic.PicSearchResultItem

internal class ContactClickReference(private val receiver: PicSearchResultContentFragment) : (PicSearchResultItem) -> Unit {
    override fun invoke(item: PicSearchResultItem) {
        receiver.onContactClick(item)
    }

}
