/*
 * Returns the close-result image button from the activity's layout, looked up anew on each
 * invocation.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.ImageView
import com.britevik.buyers.search.R

internal class CloseButtonLazy(private val activity: PicSearchResultActivity) : () -> ImageView {
    override fun invoke(): ImageView {
        return activity.findViewById<ImageView>(R.id.btn_close_result)
    }
}
