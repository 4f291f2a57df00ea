package com.britevik.buyers.activity.search.result.filter

import android.animation.Animator
import android.view.View

class FilterHideAnimatorListener(private val filterLayout: FilterLayout) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    /**
     * The choose panel is hidden only when the animation ends; a cancelled animation leaves its
     * visibility unchanged.
     */
    override fun onAnimationEnd(animation: Animator?) {
        filterLayout.chooseValueViewLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
