/*
 * Returns the special-expand image view from the activity's layout, looked up anew on each
 * invocation.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.ImageView
import com.britevik.buyers.search.R

internal class SpecialExpandImageLazy(private val activity: PicSearchResultActivity) : () -> ImageView {
    override fun invoke(): ImageView {
        return activity.findViewById<ImageView>(R.id.special_expand_imageview)
    }
}
