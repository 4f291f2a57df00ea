/*
 * Toggles a category's chosen flag when a row of the hot-categories list is tapped, with at most
 * ten chosen at once. After a toggle the list is redrawn, and the confirm button is enabled only
 * while at least one category stays chosen. The tapped category's code and name go to analytics
 * before any check.
 */
package com.britevik.buyers.activity.home.videos

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.home.SimpleCategory
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class CategoryClickListener(
    private val fragment: VideosFragment,
    private val categories: List<SimpleCategory>,
    private val fragmentHolder: HotCategoriesAdapter,
    private val buttonHolder: TextView
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, pos: Int) {
        AnalyticsTracker.instance.buildRequestFromPairs(
            "160032",
            "T0002", categories[pos].categoryCode,
            "T0003", categories[pos].categoryName
        )
        // at most 10 categories may be chosen at once
        if (categories.filter { it.chooseFlag }.size >= 10 && !fragmentHolder.getCategories()[pos].chooseFlag) {
            ToastUtil.showShortText(fragment.context,
                fragment.getString(R.string.max_select_categories, 10))
            return
        }
        // The new flag is the inverse of the adapter's copy, so pos must be a valid index in both
        // lists.
        categories[pos].chooseFlag = !fragmentHolder.getCategories()[pos].chooseFlag
        fragmentHolder.notifyDataSetChanged()
        // Enabled and clickable change together, so the button's state always matches whether any
        // category remains chosen.
        if (categories.any { it.chooseFlag }) {
            buttonHolder.isEnabled = true
            buttonHolder.isClickable = true
        } else {
            buttonHolder.isEnabled = false
            buttonHolder.isClickable = false
        }
    }
}
