/*
 * Draws colored spacing around each item of a staggered grid. Every side gets 2.5, except that
 * items in the first row get 5.5 on top when the grid has more than one span.
 */
package com.britevik.buyers.home.feature.video

import android.content.Context
import android.support.v7.widget.StaggeredGridLayoutManager
import com.britevik.buyers.home.R
import com.britevik.widget.common.view.decoration.BaseDividerDecoration
import com.britevik.widget.common.view.decoration.DecorationSides
import com.britevik.widget.common.view.decoration.DecorationSidesBuilder

class GridSpacingDecoration(
        var context: Context,
        var layoutManager: StaggeredGridLayoutManager
) : BaseDividerDecoration(context) {

    private val dividerColor = context.resources.getColor(R.color.color_edf0f2)

    override fun getDecorationSides(position: Int): DecorationSides? {
        val spanCount = layoutManager.spanCount

        val builder = DecorationSidesBuilder()
            .setLeft(true, dividerColor, 2.5f, 0f, 0f)
            .setRight(true, dividerColor, 2.5f, 0f, 0f)
            .setTop(true, dividerColor,
                if (spanCount == 1 || position >= spanCount) 2.5f else 5.5f, 0f, 0f)
            .setBottom(true, dividerColor, 2.5f, 0f, 0f)
        return builder.build()
    }
}
