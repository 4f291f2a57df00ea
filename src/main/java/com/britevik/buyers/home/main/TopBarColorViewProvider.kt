/*
 * Returns the home_top_bar_color view from the fragment's view on each call. The cast throws when
 * there is no view.
 */
package com.britevik.buyers.home.main

import android.view.View
import com.britevik.buyers.home.R

internal class TopBarColorViewProvider(private val fragment: MainFragment) : () -> View {

    override fun invoke(): View {
        return fragment.view?.findViewById<View>(R.id.home_top_bar_color) as View
    }
}
