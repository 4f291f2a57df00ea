/*
 * Binds the low-MOQ block of one home-page row. When there are items, it shows the More link,
 * gives the list a white item background, lays it out horizontally and fills it from a copy of the
 * data. The listeners it installs read context and data back from this section.
 */
package com.britevik.buyers.home.main.content.lowmoq

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.R
import com.britevik.buyers.home.util.ShapeDrawableFactory
import com.britevik.buyers.home.module.adapter.LowMOQAdapterData
import org.jetbrains.anko.backgroundDrawable

class LowMOQSection(val context: Context, private val helper: BaseViewHolder,
                    val data: LowMOQAdapterData) {

    private val moreView = helper.getView<TextView>(R.id.main_lowmoq_more)
    private val listView = helper.getView<RecyclerView>(R.id.main_lowmoq_list)
    private var adapter: LowMOQListAdapter? = null

    fun bind(){

        val lowMOQ = data.lowMOQ
        // A null or empty list only hides the More link. The list view keeps whatever it showed
        // before.
        if (lowMOQ == null || lowMOQ.isEmpty()){
            moreView.visibility = View.GONE
        } else {
            moreView.visibility = View.VISIBLE
            moreView.setOnClickListener(LowMOQMoreClickListener(this))
            // The background is set on the list view itself, with the white colour resource, on
            // every bind that has items.
            listView.backgroundDrawable = ShapeDrawableFactory.createItemDrawable(context, R.color.white)
            // A horizontal layout with no reversal, so items scroll sideways in data order.
            listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The !! holds because lowMOQ was checked above. The adapter gets its own copy, while
            // the listeners still read the original list from data.
            adapter = LowMOQListAdapter(ArrayList(data.lowMOQ!!))
            listView.adapter = adapter

            adapter?.setOnItemClickListener(LowMOQItemClickListener(this))
        }
    }
}
