/*
 * Redraws the tapped attachment row once the download dialog reports success. It reaches the
 * activity, its adapter and the row position through the permission callback that created it.
 */
package com.britevik.buyers.activity.mail.detail;

class AttachmentDownloadSuccessListener implements AttachmentDownloadDialog.DownloadSuccessListener {

    final AttachmentDownloadPermissionCallback holder;

    AttachmentDownloadSuccessListener(AttachmentDownloadPermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.itemClickListener.activity.attachmentAdapter.notifyItemChanged(holder.position);
    }
}
