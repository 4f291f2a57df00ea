/*
 * Grid span lookup that asks the fragment's current adapter for each position's span and uses one
 * span when the adapter is null.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.support.v7.widget.GridLayoutManager
import com.britevik.buyers.search.module.pic.PicSearchResultContent

class SpanSizeProvider internal constructor(private val owner: PicSearchResultContentFragment,
                                            private val content: PicSearchResultContent) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = owner.adapter

        return adapter?.getSpanSize(position) ?: 1
    }

}
