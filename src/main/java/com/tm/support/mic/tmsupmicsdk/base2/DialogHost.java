/*
 * Declares a dialog that can show loading states, messages, confirmations, content views and
 * progress, and can be cancelled or dismissed. BaseActivity's onBackPressed uses the same
 * isShowing, cancel and dismiss calls on its progress dialog.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.view.View;

import com.tm.support.mic.tmsupmicsdk.view.dialog.AlertDialog2;

public interface DialogHost {
    void dismiss();

    void cancel();

    boolean isShowing();

    void showLoadingText();

    void setCancelable(boolean cancelable);

    void hideLoading();

    void showMessage(int resId);

    void showContentView(View contentView);

    void hideContentView(View contentView);

    void showDelayed(int delayedTime);

    void showInfo(String desc);

    void showLoading(String content);

    void showTitledText(String content, String title);

    void showConfirm(String desc, final AlertDialog2.AlertDialogStyle alertDialogStyle);

    void showConfirmWithTitle(String resStringTemp, AlertDialog2.AlertDialogStyle RETRY, String title);

    void setProgress(int progress);
}
