/*
 * Runs the delayed steps that MessageModelConsumer posts. Message 1 closes the screen with
 * RESULT_OK, and message 2 redraws the switches.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
    final ChatSettingActivity activity;

    SettingHandler(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                Intent i = new Intent();
                String remindImg = (String) msg.obj;
                // Message 1 carries the contact id from the event. An event for another contact is
                // ignored and the screen stays open.
                if (!remindImg.equals(activity.friendUserId)) {
                    return;
                }
                activity.dismissProgress();
                // The result intent is empty, so the caller learns the outcome only from
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
                break;
            case 2:
                activity.refreshFriendState(activity.friendUserId);
                break;
            default:
                break;
        }

    }
}
