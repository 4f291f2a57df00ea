/*
 * Shares chatPending and the toolbar's listener list with TabSelectionListener. A tab selection
 * sets chatPending, so the scrolls it causes are ignored here; other scrolls pick a tab from the
 * first visible item's type. The tab listeners are removed first, so that selecting a tab does not
 * trigger a new jump. Once the list goes idle, chatPending is cleared and the fragment's tab
 * listener is added back.
 */
package com.britevik.buyers.widget.product.detail.active

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.britevik.components.constants.Constants2

/**
 * Keeps the selected toolbar tab in sync with the first visible item while the list scrolls.
 */
class TabSyncScrollListener(private val fragment: ProductDetailActiveFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!fragment.chatPending) {
            fragment.toolBar.clearOnTabSelectedListeners()

            // Assumes a GridLayoutManager; any other layout manager makes this cast throw.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // Premium members only ever get tab 0 or 1: overview and quick_details map to tab 0,
            // and every other type, or a missing adapter or item, maps to tab 1.
            if (fragment.presenter.isPremiumMember) {
                val data = fragment.adapter?.getItem(firstVisibleItem)
                when (data?.itemType) {
                    ProductDetailAdapterType.overview, ProductDetailAdapterType.quick_details -> {
                        fragment.toolBar.getTabAt(0)?.select()
                    }
                    else -> {
                        fragment.toolBar.getTabAt(1)?.select()
                    }
                }
            } else {
                val data = fragment.adapter?.getItem(firstVisibleItem)
                when (data?.itemType) {
                    // For other members a null item type falls to the else branch, so a
                    // recommend_title item, for example, selects tab 2 when a details item exists.
                    ProductDetailAdapterType.overview, ProductDetailAdapterType.quick_details, ProductDetailAdapterType.company_info -> {
                        fragment.toolBar.getTabAt(0)?.select()
                    }
                    ProductDetailAdapterType.details -> {
                        fragment.toolBar.getTabAt(1)?.select()
                        val viewPosition = fragment.adapter?.getAdapterTypePosition(ProductDetailAdapterType.details)
                        // While Constants2 reports not loaded, the list snaps to the first details
                        // item. A null position from a missing adapter scrolls to 0.
                        if (!Constants2.loaded && viewPosition != RecyclerView.NO_POSITION) {
                            layoutManager.scrollToPosition(viewPosition ?: 0)
                        }
                    }
                    else -> {
                        // With no details item, tab 1 is selected instead of tab 2.
                        if (fragment.adapter?.getAdapterTypePosition(ProductDetailAdapterType.details) == RecyclerView.NO_POSITION) {
                            fragment.toolBar.getTabAt(1)?.select()
                        } else {
                            fragment.toolBar.getTabAt(2)?.select()
                        }
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Clearing the flag here turns syncing back on only after any tab-driven scroll
                // has fully stopped.
                fragment.chatPending = false
                fragment.toolBar.addOnTabSelectedListener(fragment.tabSelectedListener)
            }
        }
    }
}
