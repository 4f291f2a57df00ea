/*
 * Hides the soft keyboard on every touch of the attached view, then lets the view handle the event
 * itself.
 */
package com.britevik.buyers.activity.search.result.filter

import android.view.MotionEvent
import android.view.View
import com.britevik.buyers.activity.customerservice.InputUtils

class FilterTouchListener(private val filterLayout: FilterLayout) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        // 隐藏键盘
        InputUtils.hideKeyboard(filterLayout.context, v)
        // Returning the view's own onTouchEvent result keeps its usual touch handling and reports
        // whether the event was consumed.
        return v.onTouchEvent(event)
    }
}
