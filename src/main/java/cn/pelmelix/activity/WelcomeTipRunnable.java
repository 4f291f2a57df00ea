/*
 * When run, shows the fixed welcome tip text in the chat list through the activity's tip display.
 */
package cn.pelmelix.activity;

import cn.pelmelix.model.TMConstants;

class WelcomeTipRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    WelcomeTipRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTipMessage(TMConstants.welComeTip);
    }
}
