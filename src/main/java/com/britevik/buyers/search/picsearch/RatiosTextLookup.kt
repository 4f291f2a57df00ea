/*
 * Function object that finds the btn_ratios view and casts it to TextView.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import android.widget.TextView
import com.britevik.buyers.search.R

internal class RatiosTextLookup(private val activity: PicSearchActivity) : Function0<TextView> {
    override fun invoke(): TextView = activity.findViewById<View>(R.id.btn_ratios) as TextView
}
