/*
 * Exposes the activity's image content layout lookup as a function; each invocation repeats
 * findViewById.
 */
package com.britevik.components.imagepreview

import android.widget.RelativeLayout
import com.britevik.components.R

internal class ImageContentLayoutFinder(private val activity: ImageBrowserActivity): () -> RelativeLayout {

    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.imageContentLayout)
    }
}
