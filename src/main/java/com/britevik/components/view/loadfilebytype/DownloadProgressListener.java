/*
 * Forwards download progress to the dialog's bar; only the progress value is used, and
 * contentLength and read are ignored.
 */
package com.britevik.components.view.loadfilebytype;

import app.request.ResponseListener;

class DownloadProgressListener implements ResponseListener {

    final AttachmentDownloadDialog dialog;

    DownloadProgressListener(AttachmentDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(long contentLength, long read, int progress) {
        dialog.pbProgress.setProgress(progress);
    }
}
