/*
 * Builds one product-list fragment per activity menu entry of the special detail content. Page i
 * gets the entry's menuId as category code, its menuName, its index, the total page count and the
 * inherited actionAnalysis. A missing content or entry gives empty strings.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent
import com.britevik.buyers.activity.special.home.SpecialDetailPagerAdapter

/**
 * @desc Adapter for view pager with Most Popular Products fragment
 */
class MostPopularPagerAdapter(fm: FragmentManager, content: SpecialDetailContent?) : SpecialDetailPagerAdapter(fm, content) {

    override fun getItem(i: Int): Fragment {
        return MostPopularProductsFragment.newInstance(detailContent?.activityMenuList?.get(i)?.menuId.orEmpty(), detailContent?.activityMenuList?.get(i)?.menuName.orEmpty(),i, count, actionAnalysis)
    }
}
