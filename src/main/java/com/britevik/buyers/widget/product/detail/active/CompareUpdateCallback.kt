/*
 * Updates the product detail screen once a compare change is reported. The product is flagged as
 * compared and the owner fragment's list is redrawn. The loading indicator is hidden, and a flag
 * image flies from the overview's compare view to the compare counter.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.components.launcher.CompareConfig
import com.britevik.widget.common.util.ImageFileUtil
import com.britevik.widget.common.view.FlyAnimationHelper

internal class CompareUpdateCallback(
    val owner: ProductItemChildClickListener,
    val product: Any?
) : CompareConfig.CompareCallback {
    /**
     * product must be a non-null ProductContent; otherwise the cast throws before any UI work.
     */
    override fun onCompareChanged() {
        (product as ProductContent).compared = "1"
        owner.fragment.adapter?.notifyDataSetChanged()
        owner.fragment.hideLoading()
        FlyAnimationHelper.startFlyToView(
            owner.fragment.context,
            owner.fragment.adapter?.overviewContent?.getCompareView(),
            owner.fragment.compareAddedNumRl,
            owner.fragment.parentRl,
            ImageFileUtil.getDrawable(owner.fragment.context, R.drawable.ic_update_flag), 0.8f
        )
    }

}
