/*
 * Returns the picture-preview image view from the activity's layout, looked up anew on each call.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.ImageView
import com.britevik.buyers.search.R

internal class PicPreviewLazy(private val activity: PicSearchResultActivity) : () -> ImageView {
    override fun invoke(): ImageView {
        return activity.findViewById<ImageView>(R.id.pic_preview)
    }

}
