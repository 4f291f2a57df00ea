/*
 * Error callback of the download dialog. It shows a long failure toast and cancels the dialog,
 * whose detach then disposes the download subscription.
 */
package com.britevik.components.view.loadfilebytype;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;

import io.reactivex.functions.Consumer;

class DownloadFailureConsumer implements Consumer<Throwable> {

    final AttachmentDownloadDialog dialog;

    DownloadFailureConsumer(AttachmentDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtil.showLongToastRes(dialog.context, R.string.mail_attachment_download_failure);
        dialog.cancel();
    }
}
