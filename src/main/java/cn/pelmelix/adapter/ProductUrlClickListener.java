/*
 * On a tap, passes the app URL of the message's travel card and the adapter's activity to the
 * static chatCallback, which handles the URL. Tracking calls run before and after.
 */
package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.model.TMXyzMessage;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductUrlClickListener implements View.OnClickListener {
    final TMXyzMessage message;
    final ChatMessageAdapter adapter;

    ProductUrlClickListener(final ChatMessageAdapter adapter,
                            final TMXyzMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // chatCallback is static, so one callback serves every adapter; a null callback or travel
        // card throws here.
        ChatMessageAdapter.chatCallback.handleUrl(this.adapter.activity, this.message.getTravelCard().getProdUrlApp());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
