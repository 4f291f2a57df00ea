/*
 * A small dialog that shows one line of text in the tm_toast_ok layout.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;

public class ToastDialog extends Dialog {

    private TextView messageView;
    public ToastDialog(@NonNull Context context) {
        super(context, R.style.tm_MTDialog);
    }

    /**
     * messageView is assigned only in onCreate, which runs on the first show, so this works only
     * after the dialog has been shown.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tm_toast_ok);
        messageView = (TextView) findViewById(R.id.toast_msg_tv);
    }
}
