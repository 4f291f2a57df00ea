package com.britevik.buyers.activity.mail.sendresult

import android.widget.ImageView
import com.britevik.buyers.activity.R

/**
 * Looks up the post RFQ ImageView
 */
internal class PostRfqImageProvider(private val activity: SendResultActivity) : () -> ImageView {
    /**
     * Looked up on every call, so the layout must already be set.
     */
    override fun invoke(): ImageView = activity.findViewById(R.id.post_rfq)
}
