/*
 * Builds a centred horizontal row of four round dots and drives it with an indicator runnable that
 * holds this view. start shows the row and posts the runnable, and stop removes it and hides the
 * row.
 */
package com.britevik.buyers.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.britevik.buyers.search.R

/**
 * A row of dots lit one after another while a picture is being searched.
 */
class PicSearchProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var currentIndex = -1
    val indicatorDelay = 300
    private val indicator = PicSearchIndicatorRunnable(this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Converts 8 dp to pixels: at density 2.0 each dot is 16 px square, with 8 px margins on
        // both sides.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(4) {
            val dot = View(context)
            dot.setBackgroundResource(R.drawable.widget_search_circle_indicator_unselected)
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }

    fun start() {
        visibility = View.VISIBLE
        // Dropping any pending run first keeps a repeated start from queuing the runnable twice.
        removeCallbacks(indicator)
        post(indicator)
    }

    fun stop() {
        removeCallbacks(indicator)
        // The handler is null while the view is detached, hence the safe call.
        handler?.removeCallbacks(indicator)
        visibility = View.GONE
    }
}
