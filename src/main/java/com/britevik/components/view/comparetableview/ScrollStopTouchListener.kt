/*
 * Halts horizontal scrolling in all synced table rows as soon as a touch arrives.
 */
package com.britevik.components.view.comparetableview

import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

// Stops any running fling on every synced row through HorizontalScrollView's private scroller.
internal class ScrollStopTouchListener(private val adapter: ScrollTableAdapter) : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    for (view in adapter.allScroller) {
      // The field is looked up again for each row on every touch event.
      val mField = Class.forName("android.widget.HorizontalScrollView").getDeclaredField("mScroller")
      mField.isAccessible = true
      val mScroller = mField.get(view)
      if (mScroller is OverScroller) mScroller.abortAnimation()
    }
    // Returning false leaves the event to normal touch handling.
    return false
  }
}
