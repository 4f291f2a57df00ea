/*
 * Binds each most-popular category's name and picture into the same category cell that the low-MOQ
 * row uses, one cell per item of the given list.
 */
package com.britevik.buyers.home.main.content.mostpopular

import com.britevik.buyers.home.R
import com.britevik.buyers.home.module.MostPopular
import com.britevik.widget.common.util.ImageLoaderUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The most-popular categories of one country, in a row.
 */
class MostPopularListAdapter(data: ArrayList<MostPopular>) :
        BaseQuickAdapter<MostPopular, BaseViewHolder>(R.layout.widget_home_category_cell, data) {

    override fun convert(helper: BaseViewHolder, item: MostPopular) {
        // A null name is bound as empty text, so a reused cell never shows the previous item's
        // text.
        helper.setText(R.id.home_category_cell_name, item.cateName ?: "")
        ImageLoaderUtil.displaySafeImage(mContext, item.cateImage, helper.getView(R.id.home_category_cell_image))
    }
}
