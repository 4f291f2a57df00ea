/*
 * Forwards each touch on a child view to the row's item view. The row then shows its own touch
 * feedback while the child still handles the event.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.module.HotProducts

class HotProductsTouchListener(
        private val adapter: HotProductsListAdapter,
        private val holder: BaseViewHolder,
        private val products: HotProducts) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {

        //  复制触摸事件并转发给条目视图
        val uptime = SystemClock.uptimeMillis()
        // The copy gets new down and event times set to now and a meta state of 0. It keeps only
        // the action and coordinates, which are relative to the touched view, not the row.
        val copyEvent = MotionEvent.obtain(uptime, uptime, event.action, event.x, event.y, 0)
        holder.itemView.onTouchEvent(copyEvent)
        // Recycling returns the obtained event to the pool once the row has seen it.
        copyEvent.recycle()
        // Returning false leaves the event unconsumed, so the touched view's own handling still
        // runs.
        return false
    }
}
