/*
 * Toggles the add panel below the chat input bar, closing the emotion panel when it opens and
 * updating the button icons.
 */
package cn.pelmelix.activity;

import android.view.View;
import android.view.WindowManager;

import cn.pelmelix.R;

class ToggleAddPanelRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ToggleAddPanelRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Opening closes the emotion panel first, so only one panel is shown. The add panel then
        // takes the height recorded for the keyboard.
        if (activity.operatePager.getVisibility() != View.VISIBLE) {
            activity.expressionPager.setVisibility(View.GONE);
            activity.emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_n_icon);
            activity.operatePager.setVisibility(View.VISIBLE);
            activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_p_icon);
            activity.operatePager.getLayoutParams().height = activity.keyboardHeight;
            // The keyboard stays hidden while the panel is shown.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            // Closing only hides this panel and restores the add icon. The soft-input mode set on
            // opening is left as it is.
            activity.operatePager.setVisibility(View.GONE);
            activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
        }
    }
}
