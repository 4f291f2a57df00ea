/*
 * Runnable that fetches every verification record for the user DataWatcher reports as current and
 * stores them on the verification activity. It then notifies the activity's handler with a message
 * whose what is 1.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Message;

import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;

class LoadVerificationsTask implements Runnable {

    final VerificationActivity activity;

    LoadVerificationsTask(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The field is written before the message is sent, so the handler can read the new list
        // when that message is delivered.
        activity.verifications = MTCoreData.getDefault().findAllVerification(
                DataWatcher.getInstance().getCurrentUserId());
        Message message = new Message();
        message.what = 1;
        // The handler delivers the message on its own thread, which is how the loaded result
        // reaches the code that owns activity.handler.
        activity.handler.sendMessage(message);
    }
}
