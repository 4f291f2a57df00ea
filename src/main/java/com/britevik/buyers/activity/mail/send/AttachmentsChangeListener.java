package com.britevik.buyers.activity.mail.send;

/**
 * A tap on the attachments view's add tile opens the fragment's file chooser.
 */
class AttachmentsChangeListener implements AttachmentsView.AttachmentsViewListener {
    final BaseMailSendFragment fragment;

    AttachmentsChangeListener(BaseMailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttachmentChanged(Attachment attachment) {
        fragment.onAddAttachmentClick();
    }
}
