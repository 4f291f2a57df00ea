/*
 * Handles the reply to the update check that UpdateHelper starts, dismissing the shared loading
 * dialog on success, failure and error. When the server reports a newer version, it saves the
 * version to preferences and builds a one-button dialog for a forced update or a two-button dialog
 * otherwise. That dialog's confirm button passes the update to the listener. With no new version,
 * a toast appears only when the caller asked for one.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;

import com.britevik.business.modle.response.Update;
import com.britevik.buyers.activity.R;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.dialog.BaseDialog;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.dialog.OneBtnDialog;
import com.britevik.widget.dialog.TwoBtnDialog;

final class UpdateCheckCallback extends HttpCallback {
    final Activity activity;
    final UpdateHelper.OnUpdateListener listener;
    final boolean showNoUpdateToast;

    UpdateCheckCallback(Activity context, Activity activity, UpdateHelper.OnUpdateListener listener,
                        boolean showNoUpdateToast) {
        super(context);
        this.activity = activity;
        this.listener = listener;
        this.showNoUpdateToast = showNoUpdateToast;
    }

    @Override
    public void onError(String msg) {
        this.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object content) {
        Update update = (Update) content;

        // Dismissed first, because checkUpdate may have shown it for a manual check.
        LoadingDialog.getInstance().dismiss();

        if (update.content != null && update.content.isNewVersion()) {
            SharedPrefs.getInstance().putString("latestVersion", update.content.versionInfo);
            SharedPrefs.getInstance().putBoolean("isHaveNewVersion", true);

            BaseDialog dialog;
            if (update.content.isForceUpdate()) {
                dialog = new OneBtnDialog(this.activity);
            } else {
                dialog = new TwoBtnDialog(this.activity);
            }

            String remarks = update.content.remarksUpdate;
            // A missing or empty release note falls back to a stock message string.
            if (remarks == null || "".equals(remarks)) {
                remarks = this.activity.getString(R.string.update_not_have_msg);
            } else {
                remarks = update.content.remarksUpdate;
            }

            // Only the confirm button gets a listener; cancel has none set here.
            dialog.setCancelTextRes(R.string.no)
                    .setConfirmTextRes(R.string.yes)
                    .setConfirmListener(new UpdateDialogListener(this, update))
                    .setContentMessage(remarks);
        } else if (showNoUpdateToast) {
            ToastUtil.showShortToastRes(this.activity, R.string.latest_version);
        }
    }

    @Override
    public void onFailure(String s, String msg) {
        LoadingDialog.getInstance().dismiss();
    }
}
