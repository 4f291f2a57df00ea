/*
 * Exposes the activity's title-bar right button lookup as a function; each invocation repeats
 * findViewById.
 */
package com.britevik.components.imagepreview

import android.widget.ImageView
import com.britevik.components.R

internal class TitleRightButtonFinder(private val activity: ImageBrowserActivity): () -> ImageView {

    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_right_button3)
    }
}
