/*
 * Shows suggested words in a RecyclerView. setData replaces the whole list and redraws it. Each
 * bound row gets two click listeners, each built from the adapter, the row's holder and its
 * position: one on the row and one on the arrow image.
 */
package com.britevik.buyers.activity.search

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord

/**
 * The words suggested while typing: a tap on a word searches it, a tap on its arrow puts it in
 * the search box.
 */
class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>() {

    val list = ArrayList<SearchProductAssociationalWord>()
    var onItemClickListener: ((SearchProductAssociationalWord, Int) -> Unit)? = null
    var altItemClickListener: ((SearchProductAssociationalWord, Int) -> Unit)? = null

    /**
     * setAssociationSelectListener fills onItemClickListener, and setAssociationClickListener
     * below fills altItemClickListener; the two names do not line up.
     */
    fun setAssociationSelectListener(listener: (SearchProductAssociationalWord, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setAssociationClickListener(listener: (SearchProductAssociationalWord, Int) -> Unit) {
        altItemClickListener = listener
    }

    fun setData(data: List<SearchProductAssociationalWord>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        return SearchResultViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_search_association, parent, false))
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.word.text = list[position].associationWord
        // Listeners are rebuilt on every bind, so the position they carry is the one just bound.
        // setData's notifyDataSetChanged rebinds the rows, which keeps that position in step with
        // list.
        holder.itemView.setOnClickListener(SearchItemClickListener(this, holder, position))
        holder.fill.setOnClickListener(SearchAltItemClickListener(this, holder, position))
    }

    override fun getItemCount() = list.size

    class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val word: TextView = view.findViewById(R.id.search_association_word)
        val fill: ImageView = view.findViewById(R.id.search_association_fill)
    }
}
