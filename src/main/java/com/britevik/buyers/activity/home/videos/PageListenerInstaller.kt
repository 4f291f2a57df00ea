/*
 * Registers VideoStopOnPageAction as the page-selected callback inside Anko's ViewPager listener
 * builder.
 */
package com.britevik.buyers.activity.home.videos

import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener

internal object PageListenerInstaller {
    fun install(owner: __ViewPager_OnPageChangeListener) {
        owner.onPageSelected(VideoStopOnPageAction::onPageChanged)
    }
}
