/*
 * Clickable text span that opens the privacy policy page in WebViewActivity and draws in a given
 * link color, with analytics hooks around the click.
 */
package com.britevik.buyers.activity.account.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.event.UrlConfig;
import com.britevik.components.view.webview.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 隐私政策
 *
 */
class PrivacyPolicySpan extends ClickableSpan {

    final RegisterActivity activity;
    /**
     * Color written into the paint's linkColor on each redraw.
     */
    final int linkColor;

    PrivacyPolicySpan(RegisterActivity activity, int linkColor) {
        this.activity = activity;
        this.linkColor = linkColor;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        WebViewActivity.start(activity, UrlConfig.getPrivacyUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.linkColor = linkColor;
        // super.updateDrawState sets the text color from ds.linkColor and adds the underline, so
        // linkColor has to be assigned before this call.
        super.updateDrawState(ds);
    }
}
