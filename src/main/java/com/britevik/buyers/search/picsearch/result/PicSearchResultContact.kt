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
        /**
         * append defaults to false when a caller leaves it out.
         */
        abstract fun startSearch(imgId: String, imgFeature: String, category: String, append: Boolean = false)

        abstract fun loadCategory(category: String)

        abstract fun isEmpty(): Boolean
    }
}
