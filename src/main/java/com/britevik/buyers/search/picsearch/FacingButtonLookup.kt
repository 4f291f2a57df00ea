/*
 * Function object that finds the btn_facing view and casts it to ImageView.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.search.R

internal class FacingButtonLookup(private val activity: PicSearchActivity) : Function0<ImageView> {
    override fun invoke(): ImageView = activity.findViewById<View>(R.id.btn_facing) as ImageView
}
