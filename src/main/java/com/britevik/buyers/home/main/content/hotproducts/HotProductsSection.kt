/*
 * Binds the hot-products block of one home-page row. When there are products, it shows the More
 * link, sets up a vertical list with a custom divider, and fills it from a copy of the data. Click
 * listeners get this section so they can reach its context and data.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.R
import com.britevik.buyers.home.module.adapter.HotProductsAdapterData

class HotProductsSection(
        val context: Context, private val helper: BaseViewHolder, val data: HotProductsAdapterData) {

    /**
     * Both views are fetched once, when the section is built, from the holder passed in.
     */
    private val moreView = helper.getView<TextView>(R.id.main_hotproducts_more)
    private val listView = helper.getView<RecyclerView>(R.id.main_hotproducts_list)
    /**
     * Replaced with a new adapter on each bind that has products.
     */
    private var adapter: HotProductsListAdapter? = null

    fun bind(){

        val products = data.hotProducts
        // A null or empty list only hides the More link. The list view is left as it was.
        if (products == null || products.isEmpty()){

            moreView.setVisibility(View.GONE)
        } else {

            moreView.setVisibility(View.VISIBLE)
            moreView.setOnClickListener(HotProductsMoreClickListener(this))

            listView.layoutManager = LinearLayoutManager(context)
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(context, R.drawable.widget_home_hotproducts_item_divider)
            // When the drawable cannot be loaded, the decoration keeps its default divider.
            if (drawable != null) {
                decoration.setDrawable(drawable)
            }
            // The holder's views can be bound again. Dropping the first existing decoration stops
            // dividers from stacking one more on each bind.
            if (listView.itemDecorationCount > 0) {
                listView.removeItemDecorationAt(0)
            }
            listView.addItemDecoration(decoration)
            // The !! holds because products was checked for null above. The copy keeps later
            // changes to the adapter's list out of data.
            adapter = HotProductsListAdapter(ArrayList(data.hotProducts!!))
            listView.adapter = adapter

            adapter?.setOnItemClickListener(HotProductsItemClickListener(this))
        }
    }
}
