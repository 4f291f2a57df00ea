/*
 * Continues an attachment tap after the storage permission request. When the permission is
 * granted, it opens a download dialog for that attachment and sets a DialogSuccessListener so the
 * row refreshes afterwards. When it is denied, it only shows a toast.
 */
package com.britevik.components.view.loadfilebytype;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;

import java.util.List;

import app.permission.PermissionListener;

class DownloadPermissionListener extends PermissionListener {

    /**
     * Despite its name, this holds the click listener; adapter.adapter reaches the list adapter.
     */
    final AttachmentClickListener adapter;

    DownloadPermissionListener(AttachmentClickListener clickListener) {
        this.adapter = clickListener;
    }

    @Override
    public void onAllGranted() {
        AttachmentDownloadDialog dialog = new AttachmentDownloadDialog(adapter.adapter.getAdapterContext(), adapter.attachment);
        dialog.setOnDownloadListener(new DialogSuccessListener(this));
        dialog.show();
    }

    @Override
    public void onPermissionsDenied(List<String> deniedPermission, List<String> grantedPermission) {
        ToastUtil.showLongToastRes(adapter.adapter.getAdapterContext(), R.string.storage_permission_denied);
    }
}
