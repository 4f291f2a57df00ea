/*
 * Click listener that logs event "230001" and starts the login screen for a result, which comes
 * back to the activity under LOGIN_REQUEST_CODE.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.LoginTarget
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class LoginClickListener(private val activity: SendResultActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        AnalyticsTracker.instance.onEvent("230001")
        // The login target marks the send-mail-result flow, and currentEmail is the presenter's
        // email, which the contract types as non-null, so it is never a null extra.
        Router.getInstance().build("LoginActivity")
            .withString("loginTarget", LoginTarget.getValue(LoginTarget.SendMailResult))
            .withString("currentEmail", activity.presenter.getEmail())
            .navigateForResult(activity, SendResultActivity.LOGIN_REQUEST_CODE)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
