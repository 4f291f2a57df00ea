/*
 * Keeps one ProgressDialog per process behind an eagerly created singleton. Every show variant
 * funnels into showWithOptions, which either reuses the dialog that is currently showing or builds
 * a new one, then applies title, message, cancelability and an optional dismiss listener. The
 * shared progressDialog field is cleared in two ways: by dismiss, and by the cancel listener
 * installed on each new dialog. Either way, the next show builds a fresh dialog.
 */
package com.britevik.widget.dialog;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * A single process-wide holder for one ProgressDialog. Every show call reuses it while it is
 * showing, until dismiss() or a cancel clears it.
 */
public class LoadingDialog {

    private static LoadingDialog INSTANCE = new LoadingDialog();

    private ProgressDialog progressDialog;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String msg) {
        this.show(context, null, msg);
    }

    /**
     * Returns false when no dialog has been built or after dismiss or a cancel cleared the field.
     */
    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Cancelable, with no dismiss listener added.
     */
    public void show(Context context, String title, String msg) {
        showWithOptions(context, title, msg, true, null);
    }

    public void showNotCancelable(Context context, String msg) {
        // Non-cancelable, with no title.
        this.showNotCancelable(context, null, msg);
    }

    /**
     * @param title    Dialog 标题
     * @param msg      Dialog 提示文字
     * @param cancelable 能否取消
     * @param listener 关闭监听
     */
    public void showWithOptions(Context context, String title, String msg, boolean cancelable,
                                DialogInterface.OnDismissListener listener) {
        
        // A null context shows nothing and leaves any current dialog untouched.
        if(context==null){
        	return;
        }
        // The dialog keeps the context it was first built with. Later calls reuse it only while it
        // is showing; otherwise a new one is built with the given context.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // Clears the field only when the cancelled dialog is still the current one, so
                    // a newer dialog's reference survives.
                    if (progressDialog == d) {
                        progressDialog = null;
                    }
                }
            });
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        // A null listener leaves in place any dismiss listener an earlier call set on a reused
        // dialog.
        if (listener != null) {
            progressDialog.setOnDismissListener(listener);
        }
        ProgressDialog dialog = progressDialog;
        dialog.show();
        // At most one of the VdsAgent calls below runs, because each later check requires tracked
        // to still be 0.
        int tracked = 0;
        if (VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(dialog);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    public void showNotCancelable(Context context, String title, String message) {
        showWithOptions(context, title, message, false, null);
    }

    /**
     * Does nothing when no dialog exists or msg is null or empty, so the message cannot be cleared
     * through this method.
     */
    public void setMessage(String msg) {
        if ((progressDialog != null)
                && (!TextUtils.isEmpty(msg))) {
            progressDialog.setMessage(msg);
        }
    }

    /**
     * On a normal dismiss the field is already null when finally runs, so finally does nothing. If
     * dismiss throws IllegalArgumentException, the stack trace is printed and finally cancels the
     * dialog and clears the field instead.
     */
    public void dismiss() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }


}
