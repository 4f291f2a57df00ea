/*
 * Passes a click on its view straight to the attachment view's addAttachment method.
 */
package com.britevik.buyers.widget.rfq.post.attchment

import android.view.View

internal class AddAttachmentClickListener(private val attachmentView: RfqAttachmentView) : View.OnClickListener {
    override fun onClick(v: View) {
        attachmentView.addAttachment()
    }
}
