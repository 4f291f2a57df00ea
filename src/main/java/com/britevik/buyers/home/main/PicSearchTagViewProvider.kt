/*
 * Returns the pic_search_new_tag ImageView from the fragment's view on each call. Before that view
 * exists, the cast throws.
 */
package com.britevik.buyers.home.main

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.home.R

internal class PicSearchTagViewProvider(private val fragment: MainFragment) : () -> ImageView {

    override fun invoke(): ImageView {
        return fragment.view?.findViewById<View>(R.id.pic_search_new_tag) as ImageView
    }
}
