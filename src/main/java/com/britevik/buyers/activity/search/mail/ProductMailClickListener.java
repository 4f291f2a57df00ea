/*
 * Handles a tap on a product's mail control. It reads the SearchProduct stored as the tapped
 * view's tag, logs an analytics event carrying the company and product ids, and starts
 * MailSendActivity targeted by product id, with the product's name, company and category passed as
 * extras. Before starting it, it writes two flags and the product image into SharedPrefs.
 */
package com.britevik.buyers.activity.search.mail;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.common.SharedPrefs;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.search.SearchProduct;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductMailClickListener implements View.OnClickListener {
    final ProductPanel panel;

    ProductMailClickListener(ProductPanel panel) {
        this.panel = panel;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The tag must be a SearchProduct; any other tag type throws ClassCastException and a null
        // tag fails on the first field read.
        SearchProduct product = (SearchProduct) v.getTag();
        // The arguments after the event code are key and value pairs: T0006 carries the company id
        // and T0017 the product id.
        AnalyticsTracker.instance.buildRequestFromPairs("130002",
                "T0006", product.comId,
                "T0017", product.productId);

        Intent intent = new Intent(panel.context, MailSendActivity.class);
        intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId));
        intent.putExtra("subject", product.name);
        intent.putExtra("companyName", product.companyName);
        intent.putExtra("companyId", product.comId);
        intent.putExtra("productId", product.productId);
        intent.putExtra("quiry_flag", "1");
        intent.putExtra("catCode", product.catCode);

        // These preferences are written before the activity is started.
        SharedPrefs.getInstance().putBoolean("isAddProductName", true);
        SharedPrefs.getInstance().putBoolean("isAddThumb", true);
        SharedPrefs.getInstance().putString("thumbUri", product.image);

        panel.context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
