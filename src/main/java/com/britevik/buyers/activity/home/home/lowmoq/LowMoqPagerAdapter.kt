/*
 * Creates one LowMoqSpecialFragment per pager page from the inherited detailContent's menu entry
 * at that position, passing the page index, inherited count and actionAnalysis.
 */
package com.britevik.buyers.activity.home.home.lowmoq

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent
import com.britevik.buyers.activity.special.home.SpecialDetailPagerAdapter

class LowMoqPagerAdapter(fm: FragmentManager, content: SpecialDetailContent?) : SpecialDetailPagerAdapter(fm, content) {

    override fun getItem(position: Int): Fragment {
        // Missing content, entries or fields become empty strings, so the fragment never receives
        // null text.
        val menuId = detailContent?.activityMenuList?.get(position)?.menuId ?: ""
        val menuName = detailContent?.activityMenuList?.get(position)?.menuName ?: ""
        val fromOld = detailContent?.activityMenuList?.get(position)?.fromOld ?: ""

        return LowMoqSpecialFragment.newInstance(menuId, menuName, fromOld, position, count, actionAnalysis)
    }
}
