/*
 * Runs on the chat activity's handler after a failed translation: it leaves translating state and
 * shows the network-error toast. Its field named activity is the ChatListTranslateListener, which
 * reaches the activity through its owner.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;

class ChatListTransNetErrorTask implements Runnable {
    ChatListTransNetErrorTask(ChatListTranslateListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.owner.activity.operationPanel.setTranslating(false);
        ToastUtils.showOkToastResId(activity.owner.activity, R.string.tm_trans_net_error);
    }

    final ChatListTranslateListener activity;
}
