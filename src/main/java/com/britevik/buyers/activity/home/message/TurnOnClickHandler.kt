/*
 * Forwards a view click to the fragment's turnOn, usable wherever a (View) -> Unit callback is
 * expected.
 */
package com.britevik.buyers.activity.home.message

import android.view.View

/**
 * 开通通知点击事件处理
 *
 */
class TurnOnClickHandler(private val fragment: HomeMessageFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        onTurnOnClick(p1)
    }

    fun onTurnOnClick(view: View) {
        fragment.turnOn(view)
    }
}
