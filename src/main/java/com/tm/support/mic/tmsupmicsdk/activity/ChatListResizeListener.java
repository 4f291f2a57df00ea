/*
 * On every layout resize, marks messages read and turns auto-scroll back on.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.chatView.ResizeRelativeLayout;

class ChatListResizeListener implements ResizeRelativeLayout.OnSizeChangeListener {
    ChatListResizeListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChange(int currentHeight, int oldHeight) {
        activity.markMessagesRead();
        activity.autoScroll = true;
        // Only a shrink posts ChatListRefreshTask, delayed 500 ms through the input field's
        // message queue. Growth does nothing more.
        if (currentHeight < oldHeight) {
            activity.operationPanel.contentEditText.postDelayed(new ChatListRefreshTask(this), 500);
        }

    }

    final ChatListActivity activity;
}
