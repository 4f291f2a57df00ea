/*
 * RxJava consumer that reloads the activity's verifications when a message model of type 601
 * arrives, and ignores null models and every other type.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class VerificationMessageListener implements Consumer<MessageModel> {

    final VerificationActivity activity;

    VerificationMessageListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull MessageModel messageModel) throws Exception {
        if (messageModel == null) {
            return;
        }
        // Only the exact type code 601 triggers loadVerifications, and the call runs on whatever
        // thread invokes accept.
        if (messageModel.getType() == 601) {
            activity.loadVerifications();
        }
    }
}
