package com.britevik.buyers.activity.home.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.senierr.adapter.a.e_2
import com.senierr.adapter.a.j_2

class TagAdapter : j_2<String>() {

    /**
     * Each item string is shown as the tag text, unchanged.
     */
    override fun a(holder: e_2, item: String) {
        val tvTag = holder.getView(R.id.tv_tag) as TextView
        tvTag.text = item
    }

    override fun b(parent: ViewGroup): e_2 {
        val holder: e_2 = e_2.a(parent, R.layout.item_home_tag)
        return holder
    }

    override fun b(item: String?): Int {
        return Int.MAX_VALUE
    }
}
