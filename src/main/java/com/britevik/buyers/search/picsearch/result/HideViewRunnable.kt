/*
 * Shifts the expand-title layout up by its own height, out of sight.
 */
package com.britevik.buyers.search.picsearch.result

/**
 * 隐藏标题的Runnable
 */
internal class HideViewRunnable(private val activity: PicSearchResultActivity) : Runnable {
    override fun run() {
        // Height is 0 before layout, so run this after a layout pass.
        activity.expandTitleLayout.translationY = (-activity.expandTitleLayout.height).toFloat()
    }
}
