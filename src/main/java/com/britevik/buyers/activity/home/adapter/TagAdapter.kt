/*
 * Binds one text tag per row: the item String goes straight into tv_tag, and span size
 * Int.MAX_VALUE, the largest Int, is returned for every item.
 */
package com.britevik.buyers.activity.home.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class TagAdapter : ViewHolderWrapper<String>() {

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        val tvTag = holder.getView(R.id.tv_tag) as TextView
        tvTag.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val holder: ViewHolder = ViewHolder.create(parent, R.layout.item_home_tag)
        return holder
    }

    override fun getSpanSize(item: String?): Int {
        return Int.MAX_VALUE
    }
}
