package com.britevik.buyers.activity.mail.send;

/**
 * Every change from the attachments view is reported to the fragment as an added attachment.
 */
class AttachmentsChangeListener implements AttachmentsView.AttachmentsViewListener {
    final BaseMailSendFragment fragment;

    AttachmentsChangeListener(BaseMailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttachmentChanged(Attachment attachment) {
        fragment.onAttachmentAdded();
    }
}
