/*
 * Draws a horizontal stripe under each item of a RecyclerView. getItemOffsets reserves a bottom
 * gap of dividerHeight pixels below each item. onDraw then paints a filled rectangle of the same
 * height into that gap. Both methods read the same dividerHeight, so the stripe exactly fills the
 * reserved space.
 */
package com.britevik.buyers.activity.search.result

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.activity.R

class GridDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Reused for each child in onDraw; getDecoratedBoundsWithMargins overwrites it with that
     * child's bounds, including offsets and margins.
     */
    private val bounds = Rect()
    private var dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dividerHeight: Int = context.resources.getDimensionPixelSize(R.dimen.grid_divider_width)

    init {
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.color = ContextCompat.getColor(context, R.color.color_f5f7fa)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos: Int = parent.getChildAdapterPosition(view)
        val lastpos: Int = parent.adapter?.itemCount ?: 0
        // For itemCount 10, positions 0 to 9 all pass, so every item, including the last, gets the
        // bottom gap.
        if (pos <= lastpos - 1) {
            outRect.set(0, 0, 0, dividerHeight)
        }
    }


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            // Clipping to the padded area keeps stripes out of the padding when the list clips its
            // children there.
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the stripe under an item while an animation moves it. The
            // stripe always spans left to right, so all cells of one grid row paint the same
            // strip.
            val bottom: Int = bounds.bottom + Math.round(child.translationY)
            val top: Int = bottom - dividerHeight
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
    }
}
