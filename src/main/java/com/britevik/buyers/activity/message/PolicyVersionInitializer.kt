package com.britevik.buyers.activity.message

import com.britevik.widget.common.module.user.BaseConfigResponse

/**
 * Only acts on a BaseConfigResponse with a positive policyVersion; a null content maps to -1 and
 * is skipped.
 */
private object PolicyVersionInitializer : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        if (obj is BaseConfigResponse) {
            if ((obj.content?.policyVersion ?: -1) > 0) {
                // content cannot be null here, since a null content would have failed the check
                // above.
                PrivacyHelper.setPrivacyVersion(obj.content!!.policyVersion)
                /**
                 * 首次用户未阅读过为0，默认显示，赋值当前配置
                 */
                if (PrivacyHelper.getAgreeVersion2() == 0) {
                    // A nonzero agreed version is left untouched.
                    PrivacyHelper.setAgreeVersion(PrivacyHelper.getPrivacyVersion2())
                }
            }
        }
    }

}
