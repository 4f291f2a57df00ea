/*
 * Binds each low-MOQ category's name and picture into the shared category cell layout, one cell
 * per item of the list given at construction.
 */
package com.britevik.buyers.home.main.content.lowmoq

import com.britevik.buyers.home.R
import com.britevik.buyers.home.module.LowMOQ
import com.britevik.widget.common.util.ImageLoaderUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The low-MOQ categories of the home feed, in a row.
 */
class LowMOQListAdapter(data: ArrayList<LowMOQ>) :
        BaseQuickAdapter<LowMOQ, BaseViewHolder>(R.layout.widget_home_category_cell, data) {

    override fun convert(helper: BaseViewHolder, item: LowMOQ) {
        // A null name is bound as empty text.
        helper.setText(R.id.home_category_cell_name, item.cateName ?: "")
        ImageLoaderUtil.displaySafeImage(mContext, item.cateImage, helper.getView(R.id.home_category_cell_image))
    }
}
