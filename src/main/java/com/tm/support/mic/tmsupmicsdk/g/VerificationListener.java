/*
 * Reports verification with a VerificationVm, or failure with a reason.
 */
package com.tm.support.mic.tmsupmicsdk.g;

import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;

public interface VerificationListener {

    void onVerified(VerificationVm vm);

    void onVerifyFailed(String reason);
}
