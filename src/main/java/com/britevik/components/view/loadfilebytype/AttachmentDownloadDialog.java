/*
 * Bottom-anchored dialog that downloads one mail attachment to external storage as soon as it
 * starts, showing the file's icon, name, size and a progress bar. The download runs on the IO
 * scheduler and reports back on the main thread. DownloadProgressListener moves pbProgress,
 * DownloadSuccessConsumer notifies the OnDownloadListener and closes the dialog, and
 * DownloadFailureConsumer toasts and closes it. Those helpers reach into the package-private
 * fields. The subscription is disposed when the window detaches, which stops a running download.
 */
package com.britevik.components.view.loadfilebytype;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevik.components.R;
import com.britevik.components.api.HttpClientManager;
import com.britevik.components.module.MailDetail;
import com.britevik.widget.common.util.FileSizeFormatter;
import com.britevik.widget.common.util.ImageLoaderUtil;

import app.lib.request.download.FileDownloadConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AttachmentDownloadDialog extends AlertDialog {
    /**
     * Read by the success and failure consumers to build their toasts and the media-scan request.
     */
    Context context;
    /**
     * Optional; the success consumer checks it for null before calling it.
     */
    OnDownloadListener onDownloadListener;

    private MailDetail.Attachment attachment;

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvSize;
    /**
     * Package-private so DownloadProgressListener can update it; it is assigned in onCreate, which
     * runs before onStart starts the download.
     */
    ProgressBar pbProgress;

    /**
     * Holds the running download so a restart or a detach can cancel it.
     */
    private Disposable downloadDisposable;

    public AttachmentDownloadDialog(@NonNull Context context, MailDetail.Attachment attachment) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.attachment = attachment;
    }

    /**
     * Returns without doing anything when the attachment has no URL, leaving the dialog open at
     * zero progress. Any earlier download is disposed first, so a second onStart does not leave
     * two streams writing the same file.
     */
    private void download() {
        if (TextUtils.isEmpty(attachment.url)) {
            return;
        }
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        // This path must match LoadImageOrFileAdapter.getLocalFile, because isDownloaded looks for
        // the file there; a name of "a/b/report.doc" is saved as report.doc in that folder.
        File target = new File(Environment.getExternalStorageDirectory() + File.separator + "Made-in-China.com" + File.separator + lastPathSegment(attachment.name));
        downloadDisposable = HttpClientManager.getInstance().getClient().download(attachment.url)
                .withProgress(new DownloadProgressListener(this))
                .saveTo(new FileDownloadConsumer(target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadSuccessConsumer(this), new DownloadFailureConsumer(this));
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    /**
     * Keeps only the last path part, so a name containing slashes cannot place the file in a
     * subfolder; String.valueOf turns a null name into the text "null".
     */
    private static String lastPathSegment(String name) {
        return new File(String.valueOf(name)).getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.components_dialog_attachment_download);
        setCancelable(true);
        // The back key can close the dialog, which detaches it and disposes the download; touches
        // outside it are ignored.
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        } //设置弹窗位置

        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvSize = findViewById(R.id.tv_size);
        pbProgress = findViewById(R.id.pb_progress);

        // Extensions not listed here leave the icon view as the layout defines it.
        if ("pdf".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_pdf_download);
        } else if ("doc".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_doc_download);
        } else if ("docx".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_docx_download);
        } else if ("rar".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_rar_download);
        } else if ("txt".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_txt_download);
        } else if ("xls".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_xls_download);
        } else if ("xlsx".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_xlsx_download);
        } else if ("zip".equalsIgnoreCase(attachment.extend)) {
            ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent(ivIcon, R.drawable.ic_zip_download);
        }
        tvName.setText(attachment.name);
        tvSize.setText(FileSizeFormatter.format(attachment.attachmentLength));
        // With a maximum of 100, the progress values passed in are treated as percentages.
        pbProgress.setMax(100);
    }

    /**
     * Disposing here cancels the download whenever the dialog closes, including through the cancel
     * calls in the success and failure consumers.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
    }

    /**
     * The download starts from onStart rather than onCreate, so it restarts from the beginning
     * each time the dialog is shown again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        download();
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * Called on the main thread after a successful download, just before the dialog is cancelled.
     */
    public interface OnDownloadListener {
        void onSuccess();
    }
}
