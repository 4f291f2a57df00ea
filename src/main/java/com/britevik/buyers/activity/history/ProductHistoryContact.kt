/*
 * Contract between the history screen's presenter, which holds a context and can reload or signal
 * changes, and the view that shows the list.
 */
package com.britevik.buyers.activity.history

import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource
import com.britevik.components.module.db.ProductHistory

interface ProductHistoryContact {
    abstract class Presenter : ContextHolder() {
        abstract fun refreshList()
        abstract fun notifyDataChanged()
    }

    interface View : ContextSource {
        fun showHistoryList(list: ArrayList<ProductHistory>)
    }
}
