/*
 * A setup block for an Anko page-change listener that routes page selection to PageChangeHandler.
 */
package com.britevik.buyers.home.feature

import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener

object PageListenerSetup : (__ViewPager_OnPageChangeListener) -> Unit {

    override fun invoke(listener: __ViewPager_OnPageChangeListener) {

        listener.onPageSelected(PageChangeHandler)
    }


}
