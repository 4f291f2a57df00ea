package com.britevik.tm.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Tells the app when the chat login failed or the account was logged out elsewhere (code 0 is a
 * good login): with the configured dialog texts it first shows them with one button, then hands the
 * failure to the app's LoginInterface.
 */
public class ChatMessageSender {

    private static final ChatMessageSender INSTANCE = new ChatMessageSender();

    private LoginInterface loginInterface;
    private String dialogTitle;
    private String dialogContent;
    private String confirmSingleButtonText;

    public static ChatMessageSender getInstance() {
        return INSTANCE;
    }

    public void setLoginInterface(LoginInterface loginInterface) {
        this.loginInterface = loginInterface;
    }

    public void setDialogTexts(String dialogTitle, String dialogContent) {
        this.dialogTitle = dialogTitle;
        this.dialogContent = dialogContent;
    }

    public void setConfirmSingleButtonText(String confirmSingleButtonText) {
        this.confirmSingleButtonText = confirmSingleButtonText;
    }

    public void sendLoginInfo(final Activity activity, int code) {
        if (code == 0 || loginInterface == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(dialogTitle) || TextUtils.isEmpty(dialogContent)) {
            loginInterface.onLoginFailed(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setMessage(dialogContent)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(confirmSingleButtonText) ? activity.getString(android.R.string.ok)
                        : confirmSingleButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loginInterface.onLoginFailed(activity);
                    }
                })
                .show();
    }
}
