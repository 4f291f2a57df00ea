/*
 * Looks up the title-bar back ImageView in the activity's current layout each time it is invoked,
 * so the layout must already be set.
 */
package com.britevik.buyers.widget.rfq.post.result

import android.widget.ImageView

import com.britevik.buyers.widget.rfq.R

internal class BackButtonFinder(private val activity: PostSourcingRequestResultActivity): () -> ImageView {
    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_back_button)
    }
}
