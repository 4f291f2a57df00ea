/*
 * Adds transparent dividers around discover list items. Every item gets a bottom value of 10 and
 * zeros on the left and right. Only the first item also gets a top value of 10, so the space above
 * the list matches the space between items.
 */
package com.britevik.buyers.home.click

import android.content.Context
import com.britevik.buyers.home.R
import com.britevik.widget.common.view.decoration.BaseDividerDecoration
import com.britevik.widget.common.view.decoration.DecorationSides
import com.britevik.widget.common.view.decoration.DecorationSidesBuilder

class DiscoverItemDecoration(context: Context) : BaseDividerDecoration(context) {
    private val transparentColor = context.resources.getColor(R.color.transparent)

    /**
     * A new sides object is built on every call, and the position changes only the top value:
     * position 0 gets 10f and every other position gets 0f.
     */
    override fun getDecorationSides(position: Int): DecorationSides? {
        return DecorationSidesBuilder()
                .setTop(true, transparentColor, if (position == 0) 10f else 0f, 0f, 0f)
                .setLeft(true, transparentColor, 0f, 0f, 0f)
                .setRight(true, transparentColor, 0f, 0f, 0f)
                .setBottom(true, transparentColor, 10f, 0f, 0f)
                .build()
    }
}
