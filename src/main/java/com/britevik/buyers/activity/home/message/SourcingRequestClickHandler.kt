/*
 * Forwards a view click to the fragment's sourcingRequestClick, usable wherever a (View) -> Unit
 * callback is expected.
 */
package com.britevik.buyers.activity.home.message

import android.view.View

/**
 * Sourcing Request点击事件处理
 *
 */
class SourcingRequestClickHandler(private val fragment: HomeMessageFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        onSourcingRequestClick(p1)
    }

    fun onSourcingRequestClick(view: View) {
        fragment.sourcingRequestClick(view)
    }
}
