/*
 * Feeds a fixed list of fragments and tab titles to a FragmentPagerAdapter, one page per fragment.
 * The page count comes from the fragments alone.
 */
package com.britevik.widget.common.pager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class TabPagerAdapter(titles: List<String>, fragments: List<Fragment>, fragmentManager: FragmentManager?) : FragmentPagerAdapter(fragmentManager) {

    var fragmentManager: FragmentManager?
    var titles: List<String>
    var fragments: List<Fragment>

    init {
        this.titles = titles
        this.fragments = fragments
        this.fragmentManager = fragmentManager
    }


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Titles may be fewer than fragments. A page without a title shows an empty string, so 3
     * fragments with 2 titles give "" at position 2.
     */
    override fun getPageTitle(position: Int): String {
        return if (position < titles.size) {
            titles[position]
        } else {
            ""
        }
    }


    /**
     * Calls onResume directly on the stored fragment, outside FragmentManager, and position must
     * be a valid index into fragments.
     */
    fun resumeFragment(position: Int) {
        fragments[position].onResume()

    }
}
