package com.britevik.components.view.comparetableview

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A table row that scrolls sideways and tells its listener (x, y, oldX, oldY), so all rows can scroll
 * together.
 */
class ScrollTableHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private var onScrollChange: ((Int, Int, Int, Int) -> Unit)? = null

    fun setOnScrollChange(listener: (Int, Int, Int, Int) -> Unit) {
        onScrollChange = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChange?.invoke(l, t, oldl, oldt)
    }
}
