/*
 * Keeps pull-to-refresh and the quick-top button in step with the list. When scrolling settles, it
 * stores the first child's top and an at-top flag in shared refs, then enables refresh only at the
 * top. While scrolling, it shows or hides the quick-top button.
 */
package com.britevik.buyers.home.main

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.jvm.internal.Ref

class RefreshScrollListener(
    private val scrollOffsetRef: Ref.IntRef,
    private val atTopRef: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val fragment: MainFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollOffsetRef.element =
                if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
            // Pull-to-refresh is only allowed while the list rests at its very top
            atTopRef.element = scrollOffsetRef.element >= 0 && !recyclerView.canScrollVertically(-1)
            if (atTopRef.element) {
                // isEnabled is written only when its value actually changes.
                if (!fragment.topRefresh.isEnabled) {
                    fragment.topRefresh.isEnabled = atTopRef.element
                }
            } else if (fragment.topRefresh.isEnabled) {
                fragment.topRefresh.isEnabled = atTopRef.element
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The button shows once any row past position 0 is the first visible one. Only GONE and
        // VISIBLE are switched, so an INVISIBLE button is left alone.
        if (fragment.layoutManager.findFirstVisibleItemPosition() > 0) {
            if (fragment.btnQuickTop.visibility == View.GONE) {
                fragment.btnQuickTop.visibility = View.VISIBLE
            }
        } else {
            if (fragment.btnQuickTop.visibility == View.VISIBLE) {
                fragment.btnQuickTop.visibility = View.GONE
            }
        }
    }
}
