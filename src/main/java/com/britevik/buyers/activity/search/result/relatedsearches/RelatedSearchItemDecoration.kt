/*
 * Draws a filled divider, line_height pixels tall and inset on the left by related_searched_left,
 * under the related-search rows; getItemOffsets reserves that gap below each item and onDraw
 * paints into it. The Paint and the Rect are created once and reused on every frame.
 */
package com.britevik.buyers.activity.search.result.relatedsearches

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.activity.R

class RelatedSearchItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val paint: Paint

    /**
     * This Rect is reused for each child in onDraw, so drawing allocates no new objects.
     */
    private val bounds: Rect = Rect()

    private val lineHeight: Int
    private val leftPadding: Int

    init {
        // line height
        lineHeight = context.resources.getDimensionPixelSize(R.dimen.line_height)

        // left padding
        leftPadding = context.resources.getDimensionPixelSize(R.dimen.related_searched_left)
        // divider paint
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, R.color.color_e1e6eb)


    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)

        val count = parent.adapter?.itemCount ?: 0
        // Every attached item's position is at most count - 1, so each one gets the bottom gap; -1
        // (NO_POSITION) also passes, because with count 0 the check is -1 <= -1.
        if (position <= count - 1) {
            // 设置一个虚拟空间
            outRect.set(0, 0, 0, lineHeight)
        }

    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        canvas.save()
        val leftPosition: Int
        val rightPosition: Int

        // With clipToPadding, the divider runs from the left padding plus the inset to the right
        // padding edge, and drawing is clipped to the padded area; otherwise it runs from the
        // inset to the full width.
        if (parent.clipToPadding) {
            leftPosition = parent.paddingLeft + leftPadding
            rightPosition = parent.width - parent.paddingRight
            // 在parent的padding区域剪裁内容
            canvas.clipRect(leftPosition, parent.paddingTop, rightPosition,
                    parent.height - parent.paddingBottom)
        } else {
            leftPosition = leftPadding
            rightPosition = parent.width
        }

        val childCount = parent.childCount
        // The last attached child is skipped, so with 4 children, dividers are drawn under
        // children 0 to 2 only, while the offset still reserves a gap under the fourth.
        for (i in 0 until (childCount - 1)) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider with its row while the row is moving in an
            // animation.
            val bottom = bounds.bottom + Math.round(child.translationY)

            // The rectangle fills the bottom lineHeight pixels of the decorated bounds, which is
            // the gap from getItemOffsets; for example, a bottom of 300 with lineHeight 2 fills
            // 298 to 300.
            canvas.drawRect(leftPosition.toFloat(), (bottom - lineHeight).toFloat()
                    , rightPosition.toFloat(), bottom.toFloat(), paint)
        }
        // restore removes the clip that was set after save, so later drawing on this canvas is not
        // clipped.
        canvas.restore()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
    }
}
