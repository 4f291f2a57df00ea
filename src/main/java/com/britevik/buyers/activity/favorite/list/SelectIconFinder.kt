/*
 * Looks up the selection-icon ImageView by id in the given view on each call, without caching it.
 */
package com.britevik.buyers.activity.favorite.list

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class SelectIconFinder(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return view.findViewById(R.id.iv_select)
    }
}
