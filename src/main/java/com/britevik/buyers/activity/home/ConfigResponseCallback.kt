/*
 * Saves a successful BaseConfigResponse's content to the user session and publishes its
 * policyVersion to PrivacyHelper when above zero; a null policyVersion counts as -1, so it is
 * skipped; failures do nothing.
 */
package com.britevik.buyers.activity.home

import com.britevik.buyers.activity.message.PrivacyHelper
import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.BaseConfigResponse

class ConfigResponseCallback : HttpCallback() {
    override fun onSuccess(response: Any) {
        if (response is BaseConfigResponse) {
            if (response.content != null) {
                UserSession.setBaseConfig(response.content)
                if ((response.content?.policyVersion ?: -1) > 0) {
                    PrivacyHelper.setPrivacyVersion(response.content!!.policyVersion)
                    // A stored agree version of 0 is taken as nothing recorded yet, so the current
                    // policy version becomes the agreed one.
                    if (PrivacyHelper.getAgreeVersion() == 0) {
                        PrivacyHelper.setAgreeVersion(response.content!!.policyVersion)
                    }
                }
            }
        }
    }

    override fun onFailure(message: String) {

    }
}
