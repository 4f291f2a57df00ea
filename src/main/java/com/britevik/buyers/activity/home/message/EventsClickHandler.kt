/*
 * Forwards a view click to the fragment's eventsClick, usable wherever a (View) -> Unit callback
 * is expected.
 */
package com.britevik.buyers.activity.home.message

import android.view.View

/**
 * Popular Events点击事件处理
 *
 */
class EventsClickHandler(private val fragment: HomeMessageFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        onEventsClick(p1)
    }

    fun onEventsClick(view: View) {
        fragment.eventsClick(view)
    }
}
