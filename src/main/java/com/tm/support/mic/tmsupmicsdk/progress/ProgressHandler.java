/*
 * Main-thread handler that turns progress messages into a percentage label. It reads only messages
 * whose what is 1. An arg1 from 1 to 99 shows the view with text such as "42%"; any other value
 * hides it.
 */
package com.tm.support.mic.tmsupmicsdk.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.g.ActionListener;

public class ProgressHandler extends Handler {

    private TextView progressView;
    private ActionListener completionListener;

    public ProgressHandler(TextView progressView, ActionListener completionListener) {
        super(Looper.getMainLooper());
        this.progressView = progressView;
        this.completionListener = completionListener;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            int progressPercentage = message.arg1;
            if (progressPercentage > 0 && progressPercentage < 100) {
                this.progressView.setVisibility(View.VISIBLE);
                this.progressView.setText(progressPercentage + "%");
            } else {
                // A value of exactly 100 also calls the listener's onCancel before the view is
                // hidden. A value of 0, or a negative one as from an unknown length of -1, only
                // hides it.
                if (progressPercentage == 100) {
                    this.completionListener.onCancel();
                }
                this.progressView.setVisibility(View.GONE);
            }
        }
    }
}
