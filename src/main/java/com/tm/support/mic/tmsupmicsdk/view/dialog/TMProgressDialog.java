package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The chat screens' loading dialog: a spinner with a message that can be changed while it shows.
 */
public class TMProgressDialog extends ProgressDialog {

    public TMProgressDialog(Context context, String msg) {
        super(context);
        setCancelable(false);
        setMessage(msg);
    }

    public void setLoadingMsg(String msg) {
        setMessage(msg);
    }
}
