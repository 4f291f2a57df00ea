/*
 * A data-less row marking the feed's load-more footer.
 */
package com.britevik.buyers.home.module.adapter

class Loading : MainAdapterType {
    override fun getItemType() = MainAdapterType.LOAD_MORE
}
