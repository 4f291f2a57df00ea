package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.model.TMXyzMessage;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Opens the product's app URL from the message's travel card, using the adapter's activity.
 */
class ProductUrlClickListener implements View.OnClickListener {
    final TMXyzMessage val$message;
    final ChatMessageAdapter this$0;

    ProductUrlClickListener(final ChatMessageAdapter this$0,
                            final TMXyzMessage val$message) {
        this.this$0 = this$0;
        this.val$message = val$message;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // chatCallback is static; if it has not been set, this click throws.
        ChatMessageAdapter.chatCallback.handleUrl(this.this$0.activity, this.val$message.getTravelCard().getProdUrlApp());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
