/*
 * Clickable span for text on the login screen. It opens the contact-us screen through the router
 * and draws the linked text in a fixed colour, without underline or shadow.
 */
package com.britevik.buyers.activity.account.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.router.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContactUsSpan extends ClickableSpan {
    final LoginActivity activity;

    ContactUsSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Routes by the string name "ContactUsActivity" and uses the login activity as the
        // navigation context.
        Router.Companion.getInstance()
                .build("ContactUsActivity").navigate(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link colour and underline; the lines below override both, so
        // they must stay after this call.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(com.britevik.buyers.activity.R.color.color_2e8ae6));
        ds.setUnderlineText(false);
        // Drops any shadow layer the paint carries over from the surrounding text.
        ds.clearShadowLayer();
    }
}
