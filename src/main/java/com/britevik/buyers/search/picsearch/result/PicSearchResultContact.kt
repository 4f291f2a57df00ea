package com.britevik.buyers.search.picsearch.result

import com.britevik.buyers.search.module.pic.PicSearchResultContent
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

interface PicSearchResultContact {
    interface View : ContextSource {
        fun showContent(content: PicSearchResultContent)

        /**
         * The message may be null.
         */
        fun showHint(message: String?)

        fun showError(message: String?)
    }

    abstract class Presenter : ContextHolder() {
        /** The first search, by the picture itself. */
        abstract fun startSearch(picPath: String)

        /** A page of one category, by the picture's feature; refresh starts again from page one. */
        abstract fun startSearch(cateCode: String, imageId: String, feature: String, refresh: Boolean)

        abstract fun isFirstPage(): Boolean
    }
}
