/*
 * Configures an Anko page change listener so that each page selection runs a PageSelectedHandler,
 * which reaches the activity through this object.
 */
package com.britevik.buyers.activity.favorite

import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener

class ViewPagerSetup(val activity: MyFavoriteActivity) : Function1<__ViewPager_OnPageChangeListener, Unit> {
    override fun invoke(listener: __ViewPager_OnPageChangeListener) {
        setupPageListener(listener)
    }

    fun setupPageListener(listener: __ViewPager_OnPageChangeListener) {listener.onPageSelected(PageSelectedHandler(this))}
}
