/*
 * Binds each sub-category's name and image into a cell and gives the cell a click listener bound
 * to that item and this adapter. The outer listener set through setListener is kept here for that
 * listener to read.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.view.View
import com.britevik.buyers.home.R
import com.britevik.widget.common.module.HotProductsSubCategory
import com.britevik.widget.common.util.ImageLoaderUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The sub-categories of one hot category. Each cell carries its holder as tag, so the click
 * listener set here learns the position.
 */
class HotProductsChildListAdapter(private val subCategories: ArrayList<HotProductsSubCategory>) :
        BaseQuickAdapter<HotProductsSubCategory, BaseViewHolder>(R.layout.widget_home_hotproducts_child_item, subCategories) {

    private var clickListener: View.OnClickListener? = null

    fun setListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun getClickListener(): View.OnClickListener? = clickListener

    fun getSubCategories(): ArrayList<HotProductsSubCategory> = subCategories

    override fun convert(helper: BaseViewHolder, item: HotProductsSubCategory) {
        // Using the holder as the tag lets code that holds only the view find the holder and its
        // position.
        helper.itemView.tag = helper
        helper.setText(R.id.hotproducts_child_name, item.cateName ?: "")
        ImageLoaderUtil.displaySafeImage(mContext, item.cateImage, helper.getView(R.id.hotproducts_child_image))
        // Replaced on every bind so a recycled cell never keeps the previous item.
        helper.itemView.setOnClickListener(SubCategoryClickListener(this, item))
    }
}
