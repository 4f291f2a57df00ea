/*
 * Supplies the divider sides of each grid item to BaseDividerDecoration. All sides use one
 * background colour, and only items in the first row of a multi-column grid get a taller top gap.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import com.britevik.buyers.search.R
import com.britevik.widget.common.view.decoration.BaseDividerDecoration
import com.britevik.widget.common.view.decoration.DecorationSides
import com.britevik.widget.common.view.decoration.DecorationSidesBuilder

/**
 * 商品列表的间隔线条
 */

class GridSpacingDecoration(context: Context, var layoutManager: GridLayoutManager) : BaseDividerDecoration(context) {

    /**
     * Resolved once at construction and reused for every item and side.
     */
    private val backgroundColor = context.resources.getColor(R.color.color_f5f7fa)

    /**
     * layoutManager is read on each call, so a replaced manager applies at once. The top is 8.5
     * only when spanCount is above 1 and the position is in the first row. For example, with
     * spanCount 2, positions 0 and 1 get 8.5 and position 2 gets 0. A single-column grid gets no
     * top gap at all. Left and right are 1.5 and bottom is 3 for every item.
     */
    override fun getDecorationSides(adapterPosition: Int): DecorationSides? =
            DecorationSidesBuilder()
                    .setTop(true, backgroundColor, if (layoutManager.spanCount != 1 && adapterPosition < layoutManager.spanCount) 8.5f else 0f, 0f, 0f)
                    .setLeft(true, backgroundColor, 1.5f, 0f, 0f)
                    .setRight(true, backgroundColor, 1.5f, 0f, 0f)
                    .setBottom(true, backgroundColor, 3f, 0f, 0f)
                    .build()
}
