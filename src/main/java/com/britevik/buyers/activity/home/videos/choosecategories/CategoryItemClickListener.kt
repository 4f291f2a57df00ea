/*
 * Handles taps on second-level categories in the drawer. It logs an analytics event, enforces a
 * cap of ten selections across all top categories, toggles the tapped item and mirrors that change
 * into its parent's subSelectedCategories. Then it refreshes the list and the done button.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class CategoryItemClickListener(private val owner: ChooseCategoriesPresenter) :
        BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        AnalyticsTracker.trackEvent("160032",
                "T0002", (adapter as CategoriesAdapter).datas[position].catCode,
                "T0003", adapter.datas[position].catNameByLanguage
        )
        // Counts selections across every top category, so 4 under one parent plus 6 under another
        // gives 10 and reaches the cap.
        var count = 0
        owner.topCategories.filter(SubSelectedNotEmptyPredicate).forEach {
            count += it.subSelectedCategories.size
        }
        // At the cap a selected item can still be deselected; only a new selection is refused with
        // a toast.
        if (count >= 10 && !adapter.datas[position].chooseFlag) {//最多选择十个
            ToastUtil.showShortText(owner.view.activity, owner.view.activity.getString(R.string.max_select_categories, 10))
            return
        }
        adapter.datas[position].chooseFlag = !adapter.datas[position].chooseFlag
        if (!adapter.datas[position].chooseFlag) {
            // If no top category matches parentCatCode, the flag still toggles but no selection
            // list changes.
            val cat = owner.topCategories.firstOrNull {
                it.catCode == adapter.datas[position].parentCatCode
            }
            cat?.apply {
                subSelectedCategories.removeAt(subSelectedCategories.indexOf(adapter.datas[position].catCode))
            }
        } else {
            val cat = owner.topCategories.firstOrNull {
                it.catCode == adapter.datas[position].parentCatCode
            }
            cat?.apply {
                subSelectedCategories.add(adapter.datas[position].catCode!!)
            }
        }
        owner.setLoading(true)
        adapter.notifyDataSetChanged()
        owner.updateDoneButton()
    }

}
