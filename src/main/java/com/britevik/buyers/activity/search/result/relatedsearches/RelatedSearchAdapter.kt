/*
 * Builds each row in code as a padded TextView, so there is no layout to inflate, and binds the
 * word at that row's index in wordList. The words are filled in from outside. Clicks go to a
 * RelatedSearchClickListener created once per row with the adapter and its holder, and the
 * callback is kept in listener.
 */
package com.britevik.buyers.activity.search.result.relatedsearches

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R

/**
 * The related words, one a row; a tap reports the word and its row.
 */
class RelatedSearchAdapter : RecyclerView.Adapter<RelatedSearchAdapter.RelatedSearchHolder>() {

    val wordList = ArrayList<String>()
    var listener: ((String, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedSearchHolder {
        val text = TextView(parent.context)
        val padding = parent.context.resources.getDimensionPixelSize(R.dimen.related_searched_left)
        text.setPadding(padding, padding, padding, padding)
        text.setTextColor(ContextCompat.getColor(parent.context, R.color.color_333333))
        // Full-width RecyclerView.LayoutParams make each row span the list, and the wrapped height
        // follows the text and its padding.
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = RelatedSearchHolder(text)
        text.setOnClickListener(RelatedSearchClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: RelatedSearchHolder, position: Int) {
        holder.word.text = wordList[position]
    }

    override fun getItemCount() = wordList.size

    class RelatedSearchHolder(val word: TextView) : RecyclerView.ViewHolder(word)
}
