/*
 * Each invoke looks the RecyclerView up again by id inside the attachment view. The result is not
 * cached between calls.
 */
package com.britevik.buyers.widget.rfq.post.attchment

import android.support.v7.widget.RecyclerView

import com.britevik.buyers.widget.rfq.R

/**
 * 查找附件列表的[RecyclerView]
 */
internal class RecyclerViewProvider(private val attachmentView: RfqAttachmentView) : Function0<RecyclerView> {
    override fun invoke(): RecyclerView {
        return attachmentView.findViewById(R.id.widget_rfq_post_attachment_list)
    }
}
