/*
 * Handler that reports a chat error when a message arrives. It shows the tm_error toast and
 * dismisses the shared loading dialog, but only if that dialog is still showing.
 */
package com.britevik.buyers.activity.company;

import android.os.Handler;
import android.os.Message;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.dialog.LoadingDialog;

class TmErrorHandler extends Handler {

    final CompanyDetailActivity activity;

    TmErrorHandler(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If the chat-now callback already dismissed the dialog, or the activity is finishing, the
        // message is ignored and no toast appears.
        if(LoadingDialog.getInstance().isShowing() && !activity.isFinishing()) {
            ToastUtil.showShortToastResource(activity, R.string.tm_error);
            LoadingDialog.getInstance().dismiss();
        }
    }
}
