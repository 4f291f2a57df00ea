/*
 * Opens the mail-send screen as a reply to one supplier's quotation. It passes the quoting company
 * and its ID, the operator ID, the quotation ID and the adapter's productName as subject. It also
 * marks the mail as an RFQ quotation reply.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.router.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 带数据的回复
 */
class MailSendClickListener implements View.OnClickListener {

    final QuotationListAdapter adapter;
    final QuotationDetailContent content;

    MailSendClickListener(QuotationListAdapter adapter, QuotationDetailContent content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // navigation needs an Activity, so the adapter must be built with an Activity context or
        // this cast throws.
        Router.Companion.getInstance().build("MailSendActivity")
                .withString("companyName",content.quoteCompanyName)
                .withString("mailSendTarget","rfq")//区分询盘和rfq
                .withString("subject",adapter.productName)
                .withString("companyId",content.comId)
                .withBoolean("isReplayQuotation",true)
                .withString("receiverOperatorId",content.operatorId)
                .withString("quotationid",content.id)
                .navigation((Activity)adapter.context);
        // This call and the VdsAgent call at the start of onClick let both analytics SDKs record
        // the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
