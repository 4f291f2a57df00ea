/*
 * Looks up the "new" TextView in the activity's current layout on each invocation, so call it only
 * after the layout is set.
 */
package com.britevik.buyers.widget.rfq.post.result

import android.widget.TextView

import com.britevik.buyers.widget.rfq.R

internal class NewButtonFinder(private val activity: PostSourcingRequestResultActivity): () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.widget_rfq_post_result_new)
    }
}
