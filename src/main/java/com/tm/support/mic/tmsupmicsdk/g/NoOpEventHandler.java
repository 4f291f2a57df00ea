/*
 * Do-nothing MessageEventHandler behind MessageEventHandler.DEFAULT_HANDLER.
 */
package com.tm.support.mic.tmsupmicsdk.g;

import android.app.Activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

final class NoOpEventHandler implements MessageEventHandler {

    @Override
    public void onMessageEvent(Activity activity, TMessageEvent event) {
        // no-op
    }
}
