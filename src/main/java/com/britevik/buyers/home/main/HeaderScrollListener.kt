/*
 * Ties the header's scroll position to the status bar and top bar tint. On each scroll it finds
 * the view at adapter position 0 and turns that view's y offset into a fraction. The fraction is
 * stored in PicSearchCache.scale and applied as a colour alpha.
 */
package com.britevik.buyers.home.main

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.home.R
import com.britevik.buyers.home.picsearch.PicSearchCache
import com.britevik.components.launcher.StatusBarUtils
import kotlin.jvm.internal.Ref

class HeaderScrollListener(
    private val topViewRef: Ref.ObjectRef<View>,
    private val activity: FragmentActivity,
    private val fragment: MainFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The shared ref is overwritten on every scroll. When position 0 has left the layout it
        // becomes null, and the last scale and alpha stay as they were.
        topViewRef.element = fragment.layoutManager.findViewByPosition(0)
        topViewRef.element?.let {
            // The fraction is |y| / 100, so y = -40 gives 0.4 and y = -100 gives 1.0.
            PicSearchCache.scale = Math.abs(it.y / 100f)
            StatusBarUtils.setStatusBarColor(fragment.activity, fragment.resources.getColor(R.color.color_e62e2e), PicSearchCache.scale)
            fragment.topBarColor.alpha = Math.abs(it.y / 100f)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

}
