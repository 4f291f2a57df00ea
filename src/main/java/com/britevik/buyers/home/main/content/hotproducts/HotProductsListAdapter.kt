/*
 * Binds each hot category's name and builds a fresh three-column grid of its sub-categories,
 * wiring child clicks and touches back to this adapter and row.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.britevik.buyers.home.R
import com.britevik.buyers.home.module.HotProducts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The hot categories of the home feed: each row is a category with its sub-categories in a grid.
 */
class HotProductsListAdapter(data: ArrayList<HotProducts>) :
        BaseQuickAdapter<HotProducts, BaseViewHolder>(R.layout.widget_home_hotproducts_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: HotProducts) {
        helper.setText(R.id.hotproducts_category_name, item.cateName ?: "")
        val childList = helper.getView<RecyclerView>(R.id.hotproducts_child_list)
        // A new manager and adapter are made on every bind, so a recycled row never shows another
        // category's cells.
        childList.layoutManager = GridLayoutManager(mContext, 3)
        // Copied into a new list that the child adapter owns; null sub-categories give an empty
        // grid.
        val childAdapter = HotProductsChildListAdapter(ArrayList(item.subCates ?: ArrayList()))
        childAdapter.setListener(HotProductsChildClickListener(childAdapter, this, helper, item))
        childList.adapter = childAdapter
        childList.setOnTouchListener(HotProductsTouchListener(this, helper, item))
    }
}
