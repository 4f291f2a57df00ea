/*
 * Invoked as a function, it finds the attachment view in the fragment's current layout. The
 * non-null cast throws if the fragment has no view yet.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.post.attchment.RfqAttachmentView

internal class AttachmentViewFinder(private val fragment: BaseRfqPostFragment) :
    () -> RfqAttachmentView {
    override fun invoke(): RfqAttachmentView =
        fragment.view?.findViewById<View>(R.id.widget_rfq_post_attachment_view) as RfqAttachmentView
}
