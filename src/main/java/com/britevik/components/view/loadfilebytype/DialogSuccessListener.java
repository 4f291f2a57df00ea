/*
 * After a dialog download succeeds, redraws the tapped row by following owner to the click
 * listener and its holder. The adapter then re-checks isDownloaded and can show the open icon.
 */
package com.britevik.components.view.loadfilebytype;

class DialogSuccessListener implements AttachmentDownloadDialog.OnDownloadListener {

    final DownloadPermissionListener owner;

    DialogSuccessListener(DownloadPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.adapter.adapter.notifyItemChanged(owner.adapter.holder.getLayoutPosition());
    }
}
