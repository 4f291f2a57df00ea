/*
 * Shows and hides a screen's dialogs, toasts and soft keyboard for the DialogHost calls. It holds
 * one lazily built progress dialog, one alert dialog and one toast dialog, and reuses each on
 * later calls. Each show path follows the same order: build the dialog on first use or refresh its
 * text, call show only when it is not already showing, then report that show to VdsAgent.
 * showTitledText and showConfirmWithTitle share the one alert dialog, so each resets the fields
 * the other may have changed. hideLoading casts the context to Activity, so the context must be an
 * Activity.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;
import com.tm.support.mic.tmsupmicsdk.view.dialog.AlertDialog2;
import com.tm.support.mic.tmsupmicsdk.view.dialog.TMProgressDialog;
import com.tm.support.mic.tmsupmicsdk.view.dialog.ToastDialog;

public class DialogHelper implements DialogHost {

    /**
     * Screen context used to build every dialog, resolve string resources and reach the input
     * method service.
     */
    private Context context;

    /**
     * Built by the first showLoading call and kept for reuse; cancel and hideLoading dismiss it
     * but never set it back to null.
     */
    protected TMProgressDialog progressDialog;

    /**
     * Shared by showTitledText and showConfirmWithTitle; it stays null until one of them runs.
     */
    protected AlertDialog2 alertDialog;

    /**
     * Built by the first showToastDialog call; dismissToast closes it when it is showing.
     */
    public ToastDialog toastDialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Reuses the existing progress dialog and only swaps its message, so repeated calls never
     * stack a second loading dialog.
     */
    @Override
    public void showLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new TMProgressDialog(context, msg);
        } else {
            progressDialog.setLoadingMsg(msg);
        }
        // The showing check keeps a second call from showing and reporting an open dialog again;
        // the message set above is still kept.
        if (!progressDialog.isShowing()) {
            ProgressDialog dialog = progressDialog;
            dialog.show();
            // GrowingIO show tracking
            int handled = 0;
            if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMProgressDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMProgressDialog", "show",
                    "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMProgressDialog", "show",
                    "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMProgressDialog", "show",
                    "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    @Override
    public void showLoadingText() {

    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void hideLoading() {
        // Dismisses the loading dialog as cancel() does, then hides the soft keyboard of the
        // screen's window when an input method is active. context is always the screen.
        cancel();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Passes the string resource id straight to ToastUtils.showOkToastResId with this helper's
     * context; none of the held dialogs is used.
     */
    @Override
    public void showDelayed(int resId) {
        ToastUtils.showOkToastResId(context, resId);
    }

    /**
     * Returns null until showTitledText or showConfirmWithTitle has built the alert dialog.
     */
    public AlertDialog2 getAlertDialog() {
        return alertDialog;
    }

    /**
     * Does nothing before showToastDialog has built the toast dialog, or when it is already
     * hidden; the instance is kept for reuse.
     */
    public void dismissToast() {
        if (toastDialog != null) {
            if (toastDialog.isShowing()) {
                toastDialog.dismiss();
            }
        }
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void setCancelable(boolean b) {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    /**
     * Dismisses only the progress dialog, and only when it exists and is showing; the alert and
     * toast dialogs are left alone. hideLoading calls this first.
     */
    @Override
    public void cancel() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Builds the toast dialog once. If it is already showing, the call does nothing, so a new
     * resId is ignored until the dialog is hidden.
     */
    public void showToastDialog(int resId) {
        if (toastDialog == null) {
            toastDialog = new ToastDialog(context);
        }
        if (!toastDialog.isShowing()) {
            Dialog dialog = toastDialog;
            dialog.show();
            // GrowingIO show tracking
            int handled = 0;
            if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMToastDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMToastDialog", "show",
                    "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMToastDialog", "show",
                    "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMToastDialog", "show",
                    "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
            // The message is set after show and tracking have run. It is resolved through
            // context.getString, so an unknown resource id throws here, after the dialog has
            // already appeared.
            toastDialog.setMessage(context.getString(resId));
        }
    }

    /**
     * 显示文本
     */
    @Override
    public void showMessage(int resId) {
        // Resolves the text and reuses the progress dialog, so it replaces any loading message
        // currently shown.
        showLoading(context.getString(resId));
    }

    @Override
    public void hideContentView(View contentView) {

    }

    /**
     * Hides the soft keyboard using the given view's window token and clears the view's focus;
     * nothing is made visible here. If the input method service is unavailable, focus is left as
     * it is.
     */
    @Override
    public void showContentView(View contentView) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService (Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            contentView.clearFocus();
        }
    }

    @Override
    public void showTitledText(String title, String content) {
        // First use builds the dialog with title and content. On reuse the title, the
        // HAS_TITLE_TWO style and the content are set again, because showConfirmWithTitle may have
        // cleared the title or changed the style. The positive button text is not reset, so text
        // set by showConfirmWithTitle stays.
        if (alertDialog == null) {
            alertDialog = new AlertDialog2(context, title, content);
        } else {
            alertDialog.setTitleText(title);
            alertDialog.setStyle(AlertDialog2.AlertDialogStyle.HAS_TITLE_TWO);
            alertDialog.setContent(content);
        }
        // Same show-once guard and tracking chain as showLoading, using the alert dialog's class
        // path.
        if (!alertDialog.isShowing()) {
            Dialog dialog = alertDialog;
            dialog.show();
            // GrowingIO show tracking
            int handled = 0;
            if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show",
                    "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show",
                    "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show",
                    "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    @Override
    public void showConfirmWithTitle(String content,AlertDialog2.AlertDialogStyle alertDialogStyle,String title) {
        // The title argument is the confirm button's text. On reuse the title is cleared and the
        // button text, style and content are replaced, because this alertDialog is shared with
        // showTitledText, which may have changed them.
        if (alertDialog == null) {
            // On first use the title is empty, and the title argument becomes the positive button
            // text, with the given style.
            alertDialog = new AlertDialog2(context,"", content,title,alertDialogStyle);
        } else {
            alertDialog.setTitleText("");
            alertDialog.setPositiveButtonText(title);
            alertDialog.setStyle(alertDialogStyle);
            alertDialog.setContent(content);
        }
        // If the shared dialog is already open, only the setters above run; there is no second
        // show or tracking report.
        if (!alertDialog.isShowing()) {
            Dialog dialog = alertDialog;
            dialog.show();
            // GrowingIO show tracking
            int handled = 0;
            if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show",
                    "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show",
                    "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show",
                    "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    @Override
    public void showConfirm(String type, AlertDialog2.AlertDialogStyle alertDialogStyle) {

    }

}
