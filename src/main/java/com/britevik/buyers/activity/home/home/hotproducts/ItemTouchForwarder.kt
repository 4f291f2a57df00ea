package com.britevik.buyers.activity.home.home.hotproducts

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/** Re-dispatches a copy of each touch event to the holder's item view without consuming it. */
internal class ItemTouchForwarder(private val holder: BaseViewHolder): View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    val time = SystemClock.uptimeMillis()
    // The copy gets fresh timestamps and zero meta state. Only the action and coordinates carry
    // over, still in v's frame.
    val ev = MotionEvent.obtain(time, time, event.action, event.x, event.y, 0)
    holder.itemView.onTouchEvent(ev)
    // The obtained event goes back to the pool once the item view has handled it.
    ev.recycle()
    return false
  }
}
