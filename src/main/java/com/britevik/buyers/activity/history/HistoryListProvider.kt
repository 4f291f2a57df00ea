/*
 * Returns the history screen's product list, looked up by id on every invocation.
 */
package com.britevik.buyers.activity.history

import android.support.v7.widget.RecyclerView

import com.britevik.buyers.activity.R

internal class HistoryListProvider(private val activity: ProductHistoryActivity) : () -> RecyclerView {
    override fun invoke(): RecyclerView = activity.findViewById(R.id.history_list)
}
