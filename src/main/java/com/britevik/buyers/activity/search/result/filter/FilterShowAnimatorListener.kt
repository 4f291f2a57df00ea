package com.britevik.buyers.activity.search.result.filter

import android.animation.Animator
import android.view.View

class FilterShowAnimatorListener(private val filterLayout: FilterLayout) : Animator.AnimatorListener {

    /**
     * The choose panel is made visible as the animation starts, so the whole animation can be seen.
     */
    override fun onAnimationStart(animation: Animator?) {
        filterLayout.chooseValueViewLayout.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }


}
