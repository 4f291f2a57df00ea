/*
 * Rebuilds the verification list on the handler's thread when what is 1. Each Verification in
 * activity.verifications is wrapped in a VerificationVm, and the new list is handed to the
 * adapter.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Handler;
import android.os.Message;

import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;

import greendao.gen.Verification;

class VerificationHandler extends Handler {
    VerificationHandler(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Cleared first so that repeated messages rebuild the rows rather than append
                // duplicates.
                activity.verificationItems.clear();

                for (Verification verification : activity.verifications) {
                    VerificationVm viewModel = new VerificationVm();
                    viewModel.setVerification(verification);
                    activity.verificationItems.add(viewModel);
                }

                activity.adapter.setVerifications(activity.verificationItems);
                break;
        }
    }

    final VerificationActivity activity;
}
