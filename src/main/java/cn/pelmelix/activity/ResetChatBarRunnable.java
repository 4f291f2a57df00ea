/*
 * Returns the chat input bar to its resting state: both panels hidden and both buttons showing
 * their normal icons.
 */
package cn.pelmelix.activity;

import android.view.View;

import cn.pelmelix.R;

import app.session.AppHolder;

class ResetChatBarRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ResetChatBarRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.operatePager.setVisibility(View.GONE);
        activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
        activity.expressionPager.setVisibility(View.GONE);
        activity.emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_n_icon);
        // When sending is disabled, the add button switches to the send icon and is disabled. This
        // branch never re-enables it.
        if (AppHolder.sendDisabled) {
            activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_send_msg_icon);
            activity.addButton.setEnabled(false);
        }
    }
}
