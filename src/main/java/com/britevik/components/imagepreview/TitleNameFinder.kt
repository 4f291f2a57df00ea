/*
 * Exposes the activity's title name text view lookup as a function, repeating findViewById per
 * call.
 */
package com.britevik.components.imagepreview

import android.widget.TextView
import com.britevik.components.R

internal class TitleNameFinder(private val activity: ImageBrowserActivity): () -> TextView {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.common_title_name)
    }
}
