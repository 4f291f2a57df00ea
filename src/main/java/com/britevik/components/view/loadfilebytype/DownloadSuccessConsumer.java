/*
 * Finishes a dialog download on the main thread. It asks the media scanner to index the saved
 * file, toasts the saved path, tells the optional listener, then cancels the dialog.
 */
package com.britevik.components.view.loadfilebytype;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.britevik.components.R;

import java.io.File;

import io.reactivex.functions.Consumer;

class DownloadSuccessConsumer implements Consumer<File> {

    final AttachmentDownloadDialog dialog;

    DownloadSuccessConsumer(AttachmentDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(File file) throws Exception {
        // 将下载的文件立即添加到系统媒体
        MediaScannerConnection.scanFile(dialog.context, new String[]{file.getAbsolutePath()}, null, null);
        // The success string is used as a format pattern, with the file path as its one argument.
        Toast.makeText(dialog.context,
                String.format(dialog.context.getResources().getString(R.string.mail_attachment_download_success), file.getPath()),
                Toast.LENGTH_LONG).show();
        if (dialog.onDownloadListener != null) {
            dialog.onDownloadListener.onSuccess();
        }
        dialog.cancel();
    }
}
