/*
 * Shows a bottom-anchored dialog with an email attachment's icon, name and size, and downloads the
 * attachment to external storage when the dialog starts. download passes a
 * DownloadProgressConsumer and a FileDownloadConsumer for the output file into the client's call
 * chain, runs it on the io scheduler and delivers results on the main thread to
 * DownloadSuccessConsumer or DownloadErrorConsumer. Those consumers receive this dialog and, being
 * in the same package, can reach its package-visible fields such as pbProgress and
 * onDownloadListener. The subscription is kept in downloadDisposable, disposed before each new
 * download and when the dialog leaves its window.
 */
package com.britevik.buyers.activity.mail.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.mail.MailDetail;
import com.britevik.buyers.activity.network.ClientManager;
import com.britevik.widget.common.util.FileSizeFormatter;
import com.britevik.widget.common.util.ImageLoaderUtil;

import java.io.File;

import app.tools.download.rx.FileDownloadConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AttachmentDownloadDialog extends AlertDialog {

    /**
     * Set through setOnDownloadListener; this class never calls it itself.
     */
    DownloadSuccessListener onDownloadListener;
    private ImageView ivIcon;
    private TextView tvName, tvSize;
    ProgressBar pbProgress;
    private MailDetail.Attachment attachment;
    /**
     * Handle for the running download, used to cancel it before a restart or on detach.
     */
    private Disposable downloadDisposable;
    Context context;

    public AttachmentDownloadDialog(@NonNull Context context, MailDetail.Attachment attachment) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.attachment = attachment;
    }


    private void download() {
        // onStart runs every time the dialog is shown, so a download still running from an earlier
        // show is cancelled before a new one starts.
        if (downloadDisposable != null)
            downloadDisposable.dispose();
        // The file lands in a fixed folder under the external storage root; new
        // File(name).getName() drops any directory part, so a name like "a/b/report.pdf" becomes
        // "report.pdf".
        File outputFile = new File(Environment.getExternalStorageDirectory() + File.separator + "sample-market.example" + File.separator + new File(attachment.name).getName());
        downloadDisposable = ClientManager.getInstance().getClient().b(attachment.url)
                .a(new DownloadProgressConsumer(this))
                .a(new FileDownloadConsumer(outputFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadSuccessConsumer(this), new DownloadErrorConsumer(this));
    }

    public void setOnDownloadListener(DownloadSuccessListener listener) {
        this.onDownloadListener = listener;
    }

    public DownloadSuccessListener getOnDownloadListener() {
        return onDownloadListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attachment_download);
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With zero decor padding and MATCH_PARENT in both directions, the dialog window fills
            // the screen and its layout sits at the bottom.
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wlp);
        }
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSize = (TextView) findViewById(R.id.tv_size);
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        // Extensions are compared ignoring case; any other extension, such as "png", leaves the
        // icon as inflated from the layout.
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
        // attachmentLength is turned into readable size text by FileSizeFormatter.
        tvSize.setText(FileSizeFormatter.format(attachment.attachmentLength));
        // The bar spans 0 to 100, so progress values fill it as percentages.
        pbProgress.setMax(100);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops results from being delivered to a dialog no longer on screen.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The download starts here, after onCreate has found the views it updates.
        download();
    }

    /**
     * Callback for a finished download, attached through setOnDownloadListener.
     */
    public interface DownloadSuccessListener {
        void onSuccess();
    }
}
