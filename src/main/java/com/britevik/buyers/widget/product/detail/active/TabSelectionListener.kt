package com.britevik.buyers.widget.product.detail.active

import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Scrolls the fragment's list to the section belonging to the selected tab.
 */
class TabSelectionListener(private val fragment: ProductDetailActiveFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {

        // Set before scrolling so TabSyncScrollListener ignores scroll events until the list goes
        // idle.
        fragment.chatPending = true

        // Without an adapter nothing scrolls, but the flag stays set and tracking still runs.
        // Inside run, fragment would name the adapter's own fragment.
        val fragment = fragment
        fragment.adapter?.run {
            if (fragment.presenter.isPremiumMember) {
                when (tab?.position) {
                    0 -> fragment.showTipAt(getAdapterTypePosition(ProductDetailAdapterType.overview))
                    else -> {
                        // If there is no recommend_title item, the list falls back to the last item.
                        if (getAdapterTypePosition(ProductDetailAdapterType.recommend_title) != RecyclerView.NO_POSITION) {
                            fragment.showTipAt(getAdapterTypePosition(ProductDetailAdapterType.recommend_title))
                        } else {
                            fragment.showTipAt(itemCount - 1)
                        }
                    }
                }
            } else {
                when (tab?.position) {
                    0 -> fragment.showTipAt(getAdapterTypePosition(ProductDetailAdapterType.overview))
                    1 -> {
                        // Fallback order: the first details item, then recommend_title, then the last item.
                        if (getAdapterTypePosition(ProductDetailAdapterType.details) != RecyclerView.NO_POSITION) {
                            fragment.showTipAt(getAdapterTypePosition(ProductDetailAdapterType.details))
                        } else if (getAdapterTypePosition(ProductDetailAdapterType.recommend_title) != RecyclerView.NO_POSITION) {
                            fragment.showTipAt(getAdapterTypePosition(ProductDetailAdapterType.recommend_title))
                        } else {
                            fragment.showTipAt(itemCount - 1)
                        }
                    }
                    else -> {
                        if (getAdapterTypePosition(ProductDetailAdapterType.recommend_title) != RecyclerView.NO_POSITION) {
                            fragment.showTipAt(getAdapterTypePosition(ProductDetailAdapterType.recommend_title))
                        } else {
                            fragment.showTipAt(itemCount - 1)
                        }
                    }
                }
            }
        }

        // Runs for every selection, whether or not a scroll happened.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }
}
