/*
 * Hands out the fast-scroll-to-top ImageView as a function value, looking it up in the fragment's
 * current view on every call.
 */
package com.britevik.buyers.home.main

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.home.R

/**
 * [MainFragment] 的快速回到顶部图标
 */
internal class FastScrollTopViewProvider(private val fragment: MainFragment) : () -> ImageView {

    override fun invoke(): ImageView {
        return fragment.view?.findViewById<View>(R.id.btn_fast_scroll_top) as ImageView
    }
}
