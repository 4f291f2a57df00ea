/*
 * Touch listener for the chat list that hides any open input panels as soon as the list is
 * touched.
 */
package cn.pelmelix.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatListTouchListener implements View.OnTouchListener {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ChatListTouchListener(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.hidePanels();
        // Returning false leaves the event unconsumed, so the list still scrolls and handles its
        // own clicks.
        return false;
    }
}
