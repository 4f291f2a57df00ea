/*
 * The view fills a triangle with the white colour across its whole bounds on each draw, using one
 * reused Path and an anti-aliased fill Paint.
 */
package com.britevik.buyers.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.britevik.buyers.activity.R

/**
 * A small triangle pointing left, placed beside the chosen top category to join it to its
 * sub-categories.
 */
class LeftTriangleIndicateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.white)
    }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reset on every draw so that points from an earlier size do not pile up.
        path.reset()
        // For a 20×40 view, the points are (20,0), (0,20) and (20,40). The tip touches the left
        // edge at half height, and the base runs along the right edge.
        path.moveTo(width.toFloat(), 0f)
        path.lineTo(0f, height / 2f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
