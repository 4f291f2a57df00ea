/*
 * When run, opens the panel's language setting view, which lets it be posted for later.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

class OperationPanelRunnable implements Runnable {
    OperationPanelRunnable(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.showLanguageSetting();
    }

    final ChatOperationPanelView panel;
}
