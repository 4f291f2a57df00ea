/*
 * When run, opens the bottom panel through showBottomPanel(true), which lets posting it defer that
 * step.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

class ShowPanelRunnable implements Runnable {
    ShowPanelRunnable(ChatOperationPanelView panel) {
        this.panel = panel;
   }

    @Override
    public void run() {
        this.panel.showBottomPanel(true);
    }

    final ChatOperationPanelView panel;
}
