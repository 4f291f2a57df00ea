/*
 * Handles the result of the storage permission request made when someone taps an attachment that
 * is not yet downloaded. If every requested permission is granted, it opens a download dialog for
 * that attachment. It also attaches a success listener that redraws the attachment's row. If
 * permission is denied, it shows a long toast instead. The click listener, attachment and adapter
 * position are kept so the success listener can reach back through them.
 */
package com.britevik.buyers.activity.mail.detail;

import android.app.TimePickerDialog;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.permission.PermissionListener;

import com.growingio.android.sdk.agent.VdsAgent;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.mail.MailDetail;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.analytics.AnalyticsTracker;

import java.util.List;

class AttachmentDownloadPermissionCallback extends PermissionListener {

    /**
     * Gives access to the hosting activity, both for building the dialog and for the attachment
     * adapter that is refreshed after a download.
     */
    final AttachmentItemClickListener itemClickListener;
    final MailDetail.Attachment attachment;
    /**
     * Adapter position of the tapped row, passed on so that only this row is redrawn when the
     * download succeeds.
     */
    final int position;

    AttachmentDownloadPermissionCallback(AttachmentItemClickListener itemClickListener, MailDetail.Attachment attachment, int position) {
        this.itemClickListener = itemClickListener;
        this.attachment = attachment;
        this.position = position;
    }

    @Override
    public void onAllGranted() {
        AttachmentDownloadDialog dialog = new AttachmentDownloadDialog(itemClickListener.activity, attachment);
        // The listener is set before show so that a download finishing inside the dialog is
        // reported back to the row.
        dialog.setOnDownloadListener(new AttachmentDownloadSuccessListener(this));
        dialog.show();
        // handled makes the checks below mutually exclusive. At most one VdsAgent report runs: the
        // first whose isRightClass test matches.
        boolean handled = false;
        if (VdsAgent.isRightClass("com/britevik/buyers/activity/mail/detail/AttachmentDownloadDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog(dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/britevik/buyers/activity/mail/detail/AttachmentDownloadDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/britevik/buyers/activity/mail/detail/AttachmentDownloadDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/britevik/buyers/activity/mail/detail/AttachmentDownloadDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
        // Records the download-dialog analytics event, tagged with the attachment's file
        // extension.
        AnalyticsTracker.instance.trackEventWithParams("130035", "T0038", attachment.extend);
    }

    @Override
    public void onPermissionsDenied(List<String> denied, List<String> deniedForever) {
        // Both the denied and the permanently denied lists lead to the same message, and neither
        // list is inspected.
        ToastUtil.showLongToastRes(itemClickListener.activity, R.string.storage_permission_denied);
    }
}
