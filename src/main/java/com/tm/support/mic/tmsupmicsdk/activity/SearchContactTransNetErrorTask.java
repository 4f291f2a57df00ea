/*
 * Runs on the chat activity's handler after a failed translation started by
 * ChatListTranslateTaskWithInfo: it leaves translating state and shows the network-error toast.
 * Its field named activity is the SearchContactTranslateListener.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;

class SearchContactTransNetErrorTask implements Runnable {
    SearchContactTransNetErrorTask(SearchContactTranslateListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.owner.activity.operationPanel.setTranslating(false);
        ToastUtils.showOkToastResId(activity.owner.activity, R.string.tm_trans_net_error);
    }

    final SearchContactTranslateListener activity;
}
