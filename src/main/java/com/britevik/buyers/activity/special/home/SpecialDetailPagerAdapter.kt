/*
 * Supplies a ViewPager with one ProductListFragment per menu of the held SpecialDetailContent.
 * Page count and titles come from allMenuName, while each page's products come from
 * activityMenuList at the same index, so the two lists must line up.
 */
package com.britevik.buyers.activity.special.home

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent
import com.britevik.widget.common.module.ActionAnalysis

/**
 * 专辑详情Adapter
 */
open class SpecialDetailPagerAdapter(fm: FragmentManager,
                                var detailContent: SpecialDetailContent?
) : FragmentStatePagerAdapter(fm) {

    var actionAnalysis: ActionAnalysis? = null

    override fun getCount(): Int {
        detailContent?.allMenuName?.let {
            return it.size
        }
        return 0
    }

    override fun getItem(position: Int): Fragment {
        // A missing content, menu or product list gives the fragment an empty list instead of
        // null.
        val searchProducts = detailContent?.activityMenuList?.get(position)?.activityProductInfoList
                ?: arrayListOf()
        return ProductListFragment.newInstance(searchProducts, position, count, actionAnalysis)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return detailContent?.allMenuName?.get(position) ?: ""
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
     * swapping detailContent refreshes all fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
