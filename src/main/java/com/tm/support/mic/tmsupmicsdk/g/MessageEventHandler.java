/*
 * Handles a TMessageEvent in the context of an Activity.
 */
package com.tm.support.mic.tmsupmicsdk.g;

import android.app.Activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

public interface MessageEventHandler {

    /**
     * Shared NoOpEventHandler instance that ignores every event.
     */
    MessageEventHandler DEFAULT_HANDLER = new NoOpEventHandler();

    void onMessageEvent(Activity activity, TMessageEvent event);
}
