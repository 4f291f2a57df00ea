/*
 * Closes both the emotion and add panels of the chat input bar and resets their button icons.
 */
package cn.pelmelix.activity;

import android.view.View;

import cn.pelmelix.R;

import org.apache.commons.lang3.StringUtils;

class HideAllPanelsRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    HideAllPanelsRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.expressionPager.setVisibility(View.GONE);
        activity.emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_n_icon);
        activity.operatePager.setVisibility(View.GONE);
        // The add button then reflects the input: the add icon when the text is null or empty, the
        // send icon when text is present.
        if (StringUtils.isEmpty(activity.inputText)) {
            activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
        } else {
            activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_send_msg_icon);
        }
    }
}
