/*
 * Insets and underlines the single-span cells of a grid, taking span sizes from the given
 * GridLayoutManager's lookup and leaving wider items alone. getItemOffsets pads each such cell
 * with the divider and outer padding dimensions, choosing sides by position parity. onDraw paints
 * a strip dividerHeight tall at the bottom of each such child, using a fill paint coloured from
 * R.color.transparent.
 */
package com.britevik.buyers.home.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.home.R

internal class GridSpacingDecoration(private val context: Context, private val layoutManager: GridLayoutManager) : RecyclerView.ItemDecoration() {

    private val dividerWidth: Int = context.resources.getDimensionPixelSize(R.dimen.widget_home_youmaylike_divider_width)
    private val dividerHeight: Int = context.resources.getDimensionPixelSize(R.dimen.widget_home_youmaylike_divider_height)
    private val paddingWidth: Int = context.resources.getDimensionPixelSize(R.dimen.widget_home_youmaylike_padding_width)

    private val rect = Rect()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, R.color.transparent)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
        // Any span size other than 1 keeps the zero insets set by super.
        if (spanSize == 1) {
            // Even positions take paddingWidth on the left and dividerWidth on the right, and odd
            // ones get the mirror image; position 4, say, gets left paddingWidth, right
            // dividerWidth and dividerHeight above and below.
            if (position % 2 == 0) {
                outRect.set(paddingWidth, dividerHeight, dividerWidth, dividerHeight)
            } else {
                outRect.set(dividerWidth, dividerHeight, paddingWidth, dividerHeight)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        canvas.save()

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, rect)

            val position = parent.getChildAdapterPosition(child)
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)

            if (spanSize == 1) {
                val left = 0
                val right = child.width
                // The strip ends at the decorated bottom, moved with the child's translationY;
                // with a bottom of 500 and a dividerHeight of 8 it covers y 492 to 500, and x runs
                // from 0 to the child's width rather than from its left edge.
                val bottom = rect.bottom + Math.round(child.translationY)
                val top = bottom - dividerHeight
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }

        canvas.restore()
    }
}
