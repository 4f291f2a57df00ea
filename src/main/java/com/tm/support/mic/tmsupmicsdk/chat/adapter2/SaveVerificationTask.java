/*
 * Runnable that VerificationAdapter.saveVerification starts on a new thread. It writes one
 * verification for the adapter's userId into the MTCoreData store, then posts a BizMtNotice on
 * BizRxBus carrying a MessageModel built with 601 so subscribers can react.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter2;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import greendao.gen.Verification;

class SaveVerificationTask implements Runnable {
    final VerificationAdapter adapter;
    final Verification verification;

    SaveVerificationTask(VerificationAdapter verificationAdapter, Verification verification) {
        this.adapter = verificationAdapter;
        this.verification = verification;
    }

    @Override
    public void run() {
        // userId is read from the adapter when run executes; the adapter captured it in its
        // constructor.
        MTCoreData.getDefault().addOrUpdateVerification(this.adapter.userId, this.verification);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(601)));
    }
}
