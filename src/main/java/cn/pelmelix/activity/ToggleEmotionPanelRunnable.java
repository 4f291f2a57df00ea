/*
 * Toggles the emotion panel of the chat input bar and keeps the add panel, the keyboard and the
 * button icons consistent with it.
 */
package cn.pelmelix.activity;

import android.view.View;
import android.view.WindowManager;

import cn.pelmelix.R;

import org.apache.commons.lang3.StringUtils;

class ToggleEmotionPanelRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ToggleEmotionPanelRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.expressionPager.getVisibility() != View.VISIBLE) {
            this.activity.expressionPager.setVisibility(View.VISIBLE);
            this.activity.emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_p_icon);
            // Opening closes the add panel, so at most one panel is visible.
            if (this.activity.operatePager.getVisibility() == View.VISIBLE) {
                this.activity.operatePager.setVisibility(View.GONE);
            }
            // The add button shows the send icon when text has been typed and the add icon when
            // there is none.
            if (StringUtils.isEmpty(this.activity.inputText)) {
                this.activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
            } else {
                this.activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_send_msg_icon);
            }
            // The keyboard is dismissed and the panel takes the height recorded for the keyboard.
            this.activity.hideKeyboard();
            this.activity.expressionPager.getLayoutParams().height = this.activity.keyboardHeight;
            // The keyboard stays down while the panel is open.
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            // Closing leaves the keyboard and the add button as they are.
            this.activity.expressionPager.setVisibility(View.GONE);
            this.activity.emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_n_icon);
        }
    }
}
