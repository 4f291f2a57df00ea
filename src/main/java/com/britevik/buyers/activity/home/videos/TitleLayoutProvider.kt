/*
 * Returns the owner's title LinearLayout when invoked. rootView is force-unwrapped, so calling
 * this before the root view exists throws.
 */
package com.britevik.buyers.activity.home.videos

import android.widget.LinearLayout
import com.britevik.buyers.activity.R

internal class TitleLayoutProvider(private val owner: VideosFragment) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return owner.rootView!!.findViewById(R.id.tv_title_layout)
    }
}
