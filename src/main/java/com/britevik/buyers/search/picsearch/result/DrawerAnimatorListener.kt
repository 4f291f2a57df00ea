/*
 * Hides the result drawer and its close button once the drawer animation ends. The start and
 * repeat callbacks do nothing.
 */
package com.britevik.buyers.search.picsearch.result

import android.animation.Animator
import android.view.View

/**
 * 动画结束后隐藏相关视图
 */
class DrawerAnimatorListener(private val activity: PicSearchResultActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.closeButton.visibility = View.GONE
        // INVISIBLE keeps the drawer's space in the layout, while GONE removes the close button
        // from layout entirely.
        activity.resultDrawer.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
