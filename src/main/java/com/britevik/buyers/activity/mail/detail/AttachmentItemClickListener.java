/*
 * Decides what happens when an attachment row is tapped. PDF attachments open in an in-app web
 * view using their preview URL. Other types open in an external app through a file intent if a
 * local copy already exists. Otherwise a storage-write permission request is made, and its
 * callback shows the download dialog. A failure to open in either branch shows a long open-failure
 * toast. AttachmentDownloadPermissionCallback reaches the activity through this listener.
 */
package com.britevik.buyers.activity.mail.detail;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.permission.PermissionManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.mail.MailDetail;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.FileIntentUtils;

class AttachmentItemClickListener extends com.senierr.adapter.internal.ViewHolderWrapper.OnChildClickListener {

    final MailDetailActivity activity;
    final AttachmentFileHelper attachmentHelper;

    AttachmentItemClickListener(MailDetailActivity activity, AttachmentFileHelper attachmentHelper) {
        this.activity = activity;
        this.attachmentHelper = attachmentHelper;
    }

    @Override
    public void onClick(com.senierr.adapter.internal.ViewHolder viewHolder, View parent, int adapterPosition) {
        // adapterPosition indexes the attachment adapter's data list directly, and the item is
        // cast to MailDetail.Attachment.
        MailDetail.Attachment attachment = (MailDetail.Attachment) activity.attachmentAdapter.getDataList().get(adapterPosition);
        // The comparison ignores case and tolerates null, so both "PDF" and "pdf" match, and a
        // null extension takes the file branch.
        if ("pdf".equalsIgnoreCase(attachment.extend)) {
            try {
                WebViewActivity.startWithTitle(activity, attachment.previewUrl, attachment.name);
                // The event is logged only when startWithTitle returns without throwing.
                AnalyticsTracker.instance.trackEventWithParams("130034", "T0038", attachment.extend);
            } catch (Exception e) {
                // Any exception from starting the web view lands here. The toast is shown and then
                // reported to VdsAgent.
                Toast toast = Toast.makeText(activity, R.string.mail_attachment_open_failure, Toast.LENGTH_LONG);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
            }
        } else {
            // An already-downloaded file opens directly without asking for permission. Only the
            // download path needs write access.
            if (attachmentHelper.isDownloaded(attachment)) {
                try {
                    // The extension goes into the open intent. If no app can handle it,
                    // startActivity throws and control passes to the failure toast below.
                    Intent intent = FileIntentUtils.createOpenFileIntent(attachmentHelper.getLocalFile(attachment), attachment.extend);
                    activity.startActivity(intent);
                    AnalyticsTracker.instance.trackEventWithParams("130036", "T0038", attachment.extend);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(activity, R.string.mail_attachment_open_failure, Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
            } else {
                // The callback receives this listener, the attachment and the position, so a later
                // download refreshes exactly this row.
                PermissionManager.with(activity)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestPermissions(new AttachmentDownloadPermissionCallback(this, attachment, adapterPosition));
            }
        }
    }
}
