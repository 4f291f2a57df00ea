/*
 * Looks up the view with id tv_delete in the fragment's current root view on each call and returns
 * it as a TextView.
 */
package com.britevik.buyers.activity.favorite

import android.view.View
import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TvDeleteHolder(private val fragment: BaseFavoriteFragment<*, *>) : Function0<TextView> {
    override fun invoke(): TextView = fragment.view?.findViewById<View>(R.id.tv_delete) as TextView
}
