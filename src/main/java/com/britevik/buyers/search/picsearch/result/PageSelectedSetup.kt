/*
 * Registers a page-selected handler on an Anko ViewPager listener builder, so that each page
 * change selects the matching menu item. The handler reaches the activity through this object.
 */
package com.britevik.buyers.search.picsearch.result

import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener

internal class PageSelectedSetup(val activity: PicSearchResultActivity) : (__ViewPager_OnPageChangeListener) -> Unit {
    override fun invoke(pager: __ViewPager_OnPageChangeListener) {
        setupPageListener(pager)
    }

    fun setupPageListener(pager: __ViewPager_OnPageChangeListener) {
        pager.onPageSelected(MenuItemSelectListener(this))
    }
}
