/*
 * Builds a HotProductsSpecialFragment for each tab of a special page and passes it the tab's menu
 * id as its category code.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent
import com.britevik.buyers.activity.special.home.SpecialDetailPagerAdapter

class HotProductsPagerAdapter(fm: FragmentManager, content: SpecialDetailContent?)
    : SpecialDetailPagerAdapter(fm, content) {

    override fun getItem(position: Int): Fragment {
        val menuList = detailContent?.activityMenuList
        val activityMenu = menuList?.get(position)
        // A null content, menu item or menuId gives an empty code, not a failure.
        val searchTerm = activityMenu?.menuId ?: ""
        return HotProductsSpecialFragment.newInstance(searchTerm, position, count, actionAnalysis)
    }

}
