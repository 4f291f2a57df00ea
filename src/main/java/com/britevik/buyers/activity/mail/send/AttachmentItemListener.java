/*
 * Handles taps on one attachment tile. A normal attachment is marked dirty and, if it is remote
 * with a non-empty path, opened in the image browser. The add tile is forwarded to the attachments
 * view's listener. Delete removes the tile's attachment from the shared list and redraws.
 */
package com.britevik.buyers.activity.mail.send;

import android.text.TextUtils;

import com.britevik.components.imagepreview.ImageBrowserActivity;

import java.util.ArrayList;

class AttachmentItemListener implements AttachmentView.AttachmentViewListener {
    final AttachmentsView attachmentsView;
    final AttachmentView attachmentView;

    AttachmentItemListener(AttachmentsView attachmentsView, AttachmentView attachmentView) {
        this.attachmentsView = attachmentsView;
        this.attachmentView = attachmentView;
    }

    @Override
    public void onContentClick() {
        Attachment attachment = attachmentView.getAttachment();
        // isAdd marks the placeholder tile used to add a new file, not a real attachment.
        if (!attachment.isAdd()) {
            attachment.setDirty(true);
            if (attachment.isRemote() && !TextUtils.isEmpty(attachment.path)) {
                // The browser takes a list, so the single path is wrapped and shown starting at
                // index 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(attachment.path);
                ImageBrowserActivity.Companion.startWithDownload(attachmentsView.getContext(),false,0,list);
            }
        } else {
            // The listener may be unset. With AttachmentsChangeListener installed, this opens the
            // fragment's file chooser.
            if (null != attachmentsView.listener) {
                attachmentsView.listener.onAttachmentChanged(attachmentView.getAttachment());
            }
        }
    }

    @Override
    public void onDeleteClick() {
        // remove returns false when the attachment is not in the list, so the view is only redrawn
        // after a real removal.
        if (null != attachmentsView.attachments && attachmentsView.attachments.remove(attachmentView.getAttachment())) {
            attachmentsView.refreshView();
        }
    }
}
