/*
 * Reserves and paints horizontal divider bands for a grid list. getItemOffsets gives every item
 * dividerWidth of bottom space plus a half-divider side gap for partial-span items. onDraw then
 * fills a dividerWidth-high band at the bottom of each visible child across the drawable width.
 */
package com.britevik.buyers.activity.search.result

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.activity.R

class GridItemDecoration(private val context: Context, private val layoutManager: GridLayoutManager) : RecyclerView.ItemDecoration() {

    private val paint: Paint
    private val bounds: Rect = Rect()
    private val dividerWidth: Float

    init {
        this.dividerWidth = context.resources.getDimension(R.dimen.grid_divider_width)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, R.color.color_edf0f2)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A full-width item gets only bottom space. Otherwise the first column gets a right
        // half-gap and later columns a left half-gap. A 10px divider with two columns leaves 5 + 5
        // = 10px at the seam, but toInt truncation turns a 9px divider into 4 + 4 = 8px.
        if (layoutManager.spanSizeLookup.getSpanSize(position) == layoutManager.spanCount) {
            outRect.set(0, 0, 0, dividerWidth.toInt())
        } else if (layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount) == 0) {
            outRect.set(0, 0, (dividerWidth / 2).toInt(), dividerWidth.toInt())
        } else {
            outRect.set((dividerWidth / 2).toInt(), 0, 0, dividerWidth.toInt())
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        c.save()
        val left: Int
        val right: Int
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the band attached to a child while it moves. top sits
            // dividerWidth above that bottom, so the band fills the space getItemOffsets reserved.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - dividerWidth
            c.drawRect(left.toFloat(), top, right.toFloat(), bottom.toFloat(), paint)
        }
        c.restore()
    }
}
