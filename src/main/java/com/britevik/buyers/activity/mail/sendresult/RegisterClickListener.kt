/*
 * Click listener that logs event "220006" and opens the registration screen for a result under
 * REGISTER_REQUEST_CODE, carrying the presenter's temporary user info when there is any.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class RegisterClickListener(private val activity: SendResultActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        AnalyticsTracker.instance.onEvent("220006")
        val tempInfo = activity.presenter.getTempUserInfo()
        // With temp info present it travels as a Serializable extra named "tempinfo"; when it is
        // null the screen opens with no extras, and both paths use the same request code.
        if (tempInfo != null) {
            Router.getInstance().build("RegisterActivity")
                .withSerializable("tempinfo", tempInfo)
                .navigateForResult(activity, SendResultActivity.REGISTER_REQUEST_CODE)
        } else {
            Router.getInstance().build("RegisterActivity").navigateForResult(activity,
                SendResultActivity.REGISTER_REQUEST_CODE)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
