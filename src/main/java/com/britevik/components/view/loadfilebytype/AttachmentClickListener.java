/*
 * Handles a tap on a file attachment row in one of three ways, checked in order. PDFs open their
 * preview URL in the in-app web view. Attachments already on local storage are handed to another
 * app through an open-file intent. Anything else starts a storage-permission request whose
 * listener shows the download dialog. If either of the first two launches throws, a long toast is
 * shown instead.
 */
package com.britevik.components.view.loadfilebytype;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.britevik.components.R;
import com.britevik.components.module.MailDetail;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.widget.common.util.FileIntentUtils;

import app.permission.PermissionManager;

class AttachmentClickListener implements View.OnClickListener {

    final LoadImageOrFileAdapter adapter;
    final MailDetail.Attachment attachment;
    /**
     * The holder is kept so that, after a download, DialogSuccessListener can refresh this row by
     * its layout position.
     */
    final BaseViewHolder holder;

    AttachmentClickListener(LoadImageOrFileAdapter adapter, MailDetail.Attachment attachment, BaseViewHolder holder) {
        this.adapter = adapter;
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // PDFs are checked first, so they go to the web preview even if a local copy exists.
        if ("pdf".equalsIgnoreCase(attachment.extend)) {
            try {
                WebViewActivity.startWithTitle(adapter.getAdapterContext(), attachment.previewUrl, attachment.name);
            } catch (Exception e) {
                Toast.makeText(adapter.getAdapterContext(), R.string.mail_attachment_open_failure, Toast.LENGTH_LONG).show();
            }
            return;
        }

        // Whether a file counts as downloaded depends on the adapter's size check, so a partial
        // copy falls through to a fresh download.
        if (adapter.isDownloaded(attachment)) {
            try {
                Intent intent = FileIntentUtils.createOpenFileIntent(adapter.getLocalFile(attachment), attachment.extend);
                adapter.getAdapterContext().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(adapter.getAdapterContext(), R.string.mail_attachment_open_failure, Toast.LENGTH_LONG).show();
            }
            return;
        }

        // The cast assumes the adapter was created with an Activity context; any other context
        // throws ClassCastException here.
        PermissionManager.with((Activity) adapter.getAdapterContext())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestPermissions(new DownloadPermissionListener(this));
    }
}
