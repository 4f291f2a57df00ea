/*
 * Connects the lock dialog to the activity. A non-empty password opens a loading dialog that
 * cannot be cancelled and passes the group and password to the activity's password checker. An
 * empty or null password shows an error in the lock dialog instead.
 */
package com.britevik.buyers.activity.company.filter;

import android.text.TextUtils;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.showroom.ProductGroup;
import com.britevik.widget.dialog.LoadingDialog;

/**
 * 加密分组对话框的密码事件响应
 */
class EncryptGroupPasswordListener implements ProductGroupLockDialog.PasswordCallback {
    final ProductRefineActivity activity;
    final ProductGroup group;

    EncryptGroupPasswordListener(ProductRefineActivity activity, ProductGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onPasswordEntered(String password) {
        if (!TextUtils.isEmpty(password)) {
            LoadingDialog.getInstance().showNotCancelable(activity, activity.getString(R.string.loading));
            activity.passwordChecker.checkPassword(group, password);
        } else {
            activity.lockDialog.showError(activity.getString(R.string.product_group_encrypt_error));
        }
    }

    /**
     * The dialog dismisses itself before calling this, so there is nothing to clean up here.
     */
    @Override
    public void onCancel() {

    }
}
