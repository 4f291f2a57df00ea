/*
 * Builds a vertical block in code: a title TextView followed by a RecyclerView of related words
 * backed by its own RelatedSearchAdapter. setList and setOnWordClickListener pass the words and
 * the click callback straight through to that adapter.
 */
package com.britevik.buyers.activity.search.result.relatedsearches

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R

/**
 * The "related searches" row of a result list: a title over the related words.
 */
class RelatedSearchesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val adapter = RelatedSearchAdapter()

    init {
        orientation = VERTICAL
        // RecyclerView.LayoutParams let this view be placed directly as a row of a RecyclerView.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val title = TextView(context)
        val padding = resources.getDimensionPixelSize(R.dimen.related_searched_left)
        // The title has no bottom padding, so the first word's own top padding makes the gap below
        // it.
        title.setPadding(padding, padding, padding, 0)
        title.setText(R.string.related_searches)
        title.setTextColor(ContextCompat.getColor(context, R.color.color_555555))
        addView(title)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(RelatedSearchItemDecoration(context))
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setList(list: List<String>?) {
        // A null list just clears the words, leaving the title over an empty list;
        // notifyDataSetChanged runs either way.
        adapter.wordList.clear()
        list?.let { adapter.wordList.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    fun setOnWordClickListener(listener: (String, Int) -> Unit) {
        adapter.listener = listener
    }
}
