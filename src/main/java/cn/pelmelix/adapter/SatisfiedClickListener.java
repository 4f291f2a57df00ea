package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.model.TMXyzMessage;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Submits a VERY_SATISFIED rating for the message's server id, passing the row position.
 */
class SatisfiedClickListener implements View.OnClickListener {
    final TMXyzMessage val$message;
    final int val$position;
    final ChatMessageAdapter this$0;

    SatisfiedClickListener(final ChatMessageAdapter this$0,
                           final TMXyzMessage val$message, final int val$position) {
        this.this$0 = this$0;
        this.val$message = val$message;
        this.val$position = val$position;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // Each click submits again; nothing here blocks repeat ratings.
        this.this$0.submitRobotEvaluation(this.val$message.getSvrMsgId(), "VERY_SATISFIED", this.val$position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
