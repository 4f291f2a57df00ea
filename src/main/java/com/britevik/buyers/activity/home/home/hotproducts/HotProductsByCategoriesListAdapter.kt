/*
 * Binds one row per hot-product category: the background comes from the category code, the title
 * from cateName, and the sub-categories fill a nested three-column grid. Each bind builds a new
 * child adapter over a copy of subCates. That adapter gets a click listener built from this
 * adapter, the child adapter and the category, and the grid gets a touch forwarder tied to the
 * row's holder.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import com.britevik.buyers.home.main.content.hotproducts.HotProductsChildListAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.util.StatusDrawableProvider
import com.britevik.widget.common.util.CommonUtils
import org.jetbrains.anko.backgroundDrawable

class HotProductsByCategoriesListAdapter(var datas: ArrayList<HotProducts>) :
        BaseQuickAdapter<HotProducts, BaseViewHolder>(R.layout.item_hot_products_by_categories, datas) {
    override fun convert(helper: BaseViewHolder, item: HotProducts) {
        helper.itemView.backgroundDrawable =
                StatusDrawableProvider.getStatusDrawable(mContext, item.cateCode)

        // A null cateName shows an empty title instead of leaving a recycled row's old text.
        helper.setText(R.id.item_tv_hot_products_by_categories_title, item.cateName ?: "")
        // Categories without sub-categories have the inner grid adapter and touch listener cleared.
        if (!CommonUtils.isListNotEmpty(item.subCates)) {
            helper.getView<RecyclerView>(R.id.item_rv_hot_products_by_categories_list)?.run {
                adapter = null
                setOnTouchListener(null)
            }
            // Returning here skips the grid setup, so the cleared grid stays empty.
            return
        }
        helper.getView<RecyclerView>(R.id.item_rv_hot_products_by_categories_list)?.run {
            // Three columns, so seven sub-categories, for example, lay out as rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(mContext, 3)
        }
        // Copying subCates means the child adapter does not hold the category's own list.
        var dataList = ArrayList(item.subCates)
        val hotProductsListAdapter = HotProductsChildListAdapter(dataList)
        hotProductsListAdapter.setListener(HotProductsSubCategoryClickListener(this, hotProductsListAdapter, item))
        helper.getView<RecyclerView>(R.id.item_rv_hot_products_by_categories_list)?.adapter =
                hotProductsListAdapter

        helper.getView<RecyclerView>(R.id.item_rv_hot_products_by_categories_list)?.setOnTouchListener(ItemTouchForwarder(helper))
    }
}
