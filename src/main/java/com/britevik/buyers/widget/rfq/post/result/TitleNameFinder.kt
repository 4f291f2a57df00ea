/*
 * Looks up the title TextView in the activity's current layout on each invocation, so it needs the
 * layout already set.
 */
package com.britevik.buyers.widget.rfq.post.result

import android.widget.TextView

import com.britevik.buyers.widget.rfq.R

internal class TitleNameFinder(private val activity: PostSourcingRequestResultActivity): () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.common_title_name)
    }
}
