package cn.pelmelix.activity;

import android.view.View;

import cn.pelmelix.R;

/**
 * Opens or closes the add panel. Opening it closes the emotion panel, and the two share
 * panelHeight.
 */
class ToggleAddPanelRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ToggleAddPanelRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.addPanel.getVisibility() != View.VISIBLE) {
            activity.emotionPanel.setVisibility(View.GONE);
            activity.emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_n_icon);
            activity.addPanel.setVisibility(View.VISIBLE);
            activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_p_icon);
            activity.addPanel.getLayoutParams().height = activity.panelHeight;
            // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN; the keyboard stays hidden while the panel is
            // shown.
            activity.getWindow().setSoftInputMode(3);
        } else {
            activity.addPanel.setVisibility(View.GONE);
            activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
        }
    }
}
