/*
 * Hides both input panels and leaves the add button showing the send icon, whatever the input
 * holds.
 */
package cn.pelmelix.activity;

import android.view.View;

import cn.pelmelix.R;

class HideInputBarRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    HideInputBarRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.operatePager.setVisibility(View.GONE);
        activity.addButton.setBackgroundResource(R.drawable.tm_activity_chat_send_msg_icon);
        // Unlike the full panel reset, the emotion button's icon is not changed here.
        activity.expressionPager.setVisibility(View.GONE);
    }
}
