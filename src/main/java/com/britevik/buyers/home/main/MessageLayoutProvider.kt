/*
 * Gives the home message ConstraintLayout as a function value, finding it by id in the fragment's
 * current view each time it is invoked.
 */
package com.britevik.buyers.home.main

import android.support.constraint.ConstraintLayout
import android.view.View
import com.britevik.buyers.home.R

/**
 * [MainFragment] 的消息布局
 */
internal class MessageLayoutProvider(private val fragment: MainFragment) : () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        return fragment.view?.findViewById<View>(R.id.home_message) as ConstraintLayout
    }
}
