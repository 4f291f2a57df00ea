/*
 * Looks up the view with id iv_delete in the fragment's current root view on every invocation.
 */
package com.britevik.buyers.activity.favorite

import android.view.View
import com.britevik.buyers.activity.R

internal class IvDeleteHolder(private val fragment: BaseFavoriteFragment<*, *>) : Function0<View> {
    override fun invoke(): View = fragment.view?.findViewById<View>(R.id.iv_delete) as View
}
