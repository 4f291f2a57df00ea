/*
 * Handles the result of the storage permission request from the preview's save button. When the
 * permission is granted, it starts saving the current image; when it is denied, it shows a short
 * toast and saves nothing.
 */
package com.britevik.components.view.loadfilebytype;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;

import java.util.List;

import app.permission.PermissionListener;

class PreviewPermissionListener extends PermissionListener {

    final ImagePreviewActivity activity;

    PreviewPermissionListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        activity.saveCurrentImage();
    }

    @Override
    public void onPermissionsDenied(List<String> deniedPermission, List<String> grantedPermission) {
        ToastUtil.showShortToastResource(activity, R.string.storage_permission_denied);
    }
}
