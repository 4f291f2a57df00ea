/*
 * Focuses the panel's text box and asks for the soft keyboard. The panel's context must be a
 * ChatListActivity or the cast throws ClassCastException.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;

class FocusInputRunnable implements Runnable {
    FocusInputRunnable(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.contentEditText.requestFocus();
        SystemUtil.showSoftInput((ChatListActivity) this.panel.context,this.panel.contentEditText);
    }

    final ChatOperationPanelView panel;
}
