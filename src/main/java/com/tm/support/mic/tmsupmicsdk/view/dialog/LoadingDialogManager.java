/*
 * Keeps at most one ProgressDialog for the whole app, through a single instance created eagerly.
 * show builds the dialog on first use, or when the caller's context differs from the remembered
 * one. It then applies title, message and cancelable flag and shows the dialog. updateMessage
 * edits the live dialog. dismiss drops both the dialog and the remembered context, so the next
 * show starts fresh. Every method touches the same two fields, so calls belong on the main thread,
 * like any other dialog work.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

public class LoadingDialogManager {

    private ProgressDialog progressDialog;
    private Context dialogContext;

    /**
     * Created when the class loads; the private constructor prevents any other instance.
     */
    private static LoadingDialogManager instance = new LoadingDialogManager();
    private LoadingDialogManager(){};
    public static LoadingDialogManager getInstance(){
        return instance;
    }

    public void show(Context context, String message) {
        show(context, null, message, true, null);
    }

    public void show(Context context, String title, String message) {
        show(context, title, message, true, null);
    }

    /**
     * Does nothing when context is null. Because one dialog is reused, a second show with the same
     * context replaces the first dialog's text instead of stacking another dialog on top.
     */
    public void show(Context context, String title, String message, boolean cancelable, DialogInterface.OnDismissListener listener) {
        if(context == null) {
            return;
        }
        // Created with the caller's context. Later calls with the same context reuse it; a call with
        // a different context replaces it.
        if (progressDialog != null && dialogContext != context) {
            dismiss();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
            dialogContext = context;
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // A null listener leaves in place any dismiss listener that an earlier call set on the
        // same dialog.
        if(listener != null) {
            progressDialog.setOnDismissListener(listener);
        }
        // The checks below stop at the first type the agent reports a match for, so at most one
        // notification is sent per show.
        progressDialog.show();
        // 通知统计 SDK 弹框已显示
        boolean handled = false;
        if (VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(progressDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) progressDialog);
            handled = true;
        }
        if (!handled
                && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) progressDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) progressDialog);
        }
    }

    public boolean isShowing(){
        if(progressDialog!=null){
            return progressDialog.isShowing();
        }
        return false;
    }

    public void updateMessage(String message) {
        // Calls are ignored when no dialog exists or when the message is null or empty.
        if(progressDialog != null && !TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
    }

    public void showNonCancelable(Context context, String message) {
        show(context, null, message, false, null);
    }

    public void showNonCancelable(Context context, String title, String message) {
        show(context, title, message, false, null);
    }

    /**
     * Does nothing when no dialog exists. If dismiss throws IllegalArgumentException, the field is
     * still set, so the finally block cancels the dialog and clears it. On every path the context
     * is cleared.
     */
    public void dismiss() {
        try {
            if(progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } finally {
            dialogContext = null;
            if(progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }

    }
}
