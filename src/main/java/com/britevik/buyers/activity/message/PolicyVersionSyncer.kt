package com.britevik.buyers.activity.message

import com.britevik.widget.common.module.user.BaseConfigResponse

/**
 * Unlike the initializer, this always overwrites the agreed version.
 */
private object PolicyVersionSyncer : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        var version = 0
        if (obj is BaseConfigResponse) {
            if ((obj.content?.policyVersion ?: -1) > 0) {
                version = obj.content!!.policyVersion
                PrivacyHelper.setPrivacyVersion(version)
            }
        }
        // Runs for any input: a non-config object or a version of 0 or less resets the agreed
        // version to 0.
        PrivacyHelper.setAgreeVersion(version)
    }
}
