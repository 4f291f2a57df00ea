/*
 * Hides the bottom panel through showBottomPanel(false) and restores the toolbar to emoji shown
 * and keyboard hidden.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.view.View;

/**
 * 重置控制面板的样式
 */
class ResetPanelRunnable implements Runnable {
    ResetPanelRunnable(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.showBottomPanel(false);
        this.panel.emojiOnView.setVisibility(View.VISIBLE);
        this.panel.keyboardButton.setVisibility(View.GONE);
    }

    final ChatOperationPanelView panel;
}
