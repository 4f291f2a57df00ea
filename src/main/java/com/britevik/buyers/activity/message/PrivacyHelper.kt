package com.britevik.buyers.activity.message

import android.app.Activity
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.SharedPrefs
import com.britevik.components.api.DelegatingResponseListener
import com.britevik.widget.common.module.user.BaseConfigResponse
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog

/**
 * The privacy policy the buyer agreed to. The server's config carries the policy's version; when
 * it is newer than the version the buyer agreed to, the policy is shown to agree to before the
 * app goes on.
 */
object PrivacyHelper {
    private const val PRIVACY_VERSION = "privacy_version"
    private const val AGREE_VERSION = "privacy_agree_version"

    @JvmStatic
    fun setPrivacyVersion(version: Int) = SharedPrefs.getInstance().putInt(PRIVACY_VERSION, version)

    @JvmStatic
    fun getPrivacyVersion() = SharedPrefs.getInstance().getInt(PRIVACY_VERSION, 0)

    @JvmStatic
    fun setAgreeVersion(version: Int) = SharedPrefs.getInstance().putInt(AGREE_VERSION, version)

    @JvmStatic
    fun getAgreeVersion() = SharedPrefs.getInstance().getInt(AGREE_VERSION, 0)

    /**
     * Reads the policy version from the config, then runs action at once, or once the buyer has
     * agreed to a newer policy. Declining closes the activity.
     */
    @JvmStatic
    fun checkPrivacy(activity: Activity, action: () -> Unit) {
        MemberApi.getBaseConfig(DelegatingResponseListener().apply {
            setDataListener {
                PolicyVersionInitializer(it)
                askIfNewer(activity, action)
            }
            setErrorListener { _, _ -> action() }
        })
    }

    private fun askIfNewer(activity: Activity, action: () -> Unit) {
        if (activity.isFinishing) return
        if (getPrivacyVersion() <= getAgreeVersion()) {
            action()
            return
        }
        TwoBtnDialog(activity)
                .setCancelTextRes(R.string.privacy_disagree)
                .setConfirmTextRes(R.string.privacy_agree)
                .setCancelListener(object : BaseDialog.OnButtonClickListener {
                    override fun onClick() {
                        activity.finish()
                    }
                })
                .setConfirmListener(object : BaseDialog.OnButtonClickListener {
                    override fun onClick() {
                        agree()
                        action()
                    }
                })
                .setContentMessage(activity.getString(R.string.privacy_update_tips))
                .showDialog()
    }

    /**
     * Takes the server's current version as the agreed one; a failed request clears the agreement.
     */
    @JvmStatic
    fun agree() {
        MemberApi.getBaseConfig(DelegatingResponseListener().apply {
            setDataListener(PolicyVersionSyncer)
            setErrorListener(PairCallbackNoOp)
        })
    }
}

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
                if (PrivacyHelper.getAgreeVersion() == 0) {
                    // A nonzero agreed version is left untouched.
                    PrivacyHelper.setAgreeVersion(PrivacyHelper.getPrivacyVersion())
                }
            }
        }
    }

}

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

/**
 * Ignores both strings and always resets the agreed version to 0.
 */
private object PairCallbackNoOp : (String?, String?) -> Unit {
    override fun invoke(first: String?, second: String?) {
        PrivacyHelper.setAgreeVersion(0)
    }
}
