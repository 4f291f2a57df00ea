/*
 * Each invocation looks up the content RelativeLayout in the activity afresh, and nothing is
 * cached.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.RelativeLayout
import com.britevik.buyers.home.R

internal class ContentLayoutProvider(private val activity: DiscoverViewImageActivity) :
    Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.rl_content)
    }
}
