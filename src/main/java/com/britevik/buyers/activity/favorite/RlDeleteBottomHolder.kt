/*
 * Looks up the view with id rl_delete_bottom in the fragment's current root view on every
 * invocation.
 */
package com.britevik.buyers.activity.favorite

import android.view.View
import com.britevik.buyers.activity.R

internal class RlDeleteBottomHolder(private val fragment: BaseFavoriteFragment<*, *>) : Function0<View> {
    override fun invoke(): View = fragment.view?.findViewById<View>(R.id.rl_delete_bottom) as View
}
