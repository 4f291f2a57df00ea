/*
 * Clickable text span that opens the terms of service page in WebViewActivity and draws in a given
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
 * 服务条款
 *
 */
class ServiceTermsSpan extends ClickableSpan {

    final RegisterActivity activity;
    /**
     * Color written into the paint's linkColor on each redraw.
     */
    final int linkColor;

    ServiceTermsSpan(RegisterActivity activity, int linkColor) {
        this.activity = activity;
        this.linkColor = linkColor;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        WebViewActivity.start(activity, UrlConfig.getTermsUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.linkColor = linkColor;
        // The parent sets the text color from ds.linkColor and underlines it, so the assignment
        // above must come first.
        super.updateDrawState(ds);
    }
}
