/*
 * Shows one page per category of a picture search result. Each page is a content fragment built
 * from that category's number and code plus the shared image id and feature.
 */
package com.britevik.buyers.search.picsearch.result

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import com.britevik.buyers.search.module.pic.PicSearchResultContent
import com.britevik.buyers.search.picsearch.result.content.PicSearchResultContentFragment

class PicSearchResultPagerAdapter(data: PicSearchResultContent, manager: FragmentManager?) : FragmentStatePagerAdapter(manager) {
    /**
     * After new data is assigned, notifyDataSetChanged rebuilds every page, because
     * getItemPosition always reports POSITION_NONE.
     */
    var data: PicSearchResultContent = data

    override fun getCount() = data.category.size

    override fun getItem(position: Int): Fragment {
        return PicSearchResultContentFragment.newInstance(data.category[position].num, data.category[position].code, data.imgId, data.imgFeature)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data.category[position].name
    }

    // 数据更新后重新创建所有页面
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE
}
