/*
 * Exposes the activity's title-bar back button lookup as a function; each invocation repeats
 * findViewById.
 */
package com.britevik.components.imagepreview

import android.widget.ImageView
import com.britevik.components.R

internal class TitleBackButtonFinder(private val activity: ImageBrowserActivity): () -> ImageView {

    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_back_button)
    }
}
