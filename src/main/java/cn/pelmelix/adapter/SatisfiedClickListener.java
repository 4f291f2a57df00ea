/*
 * On a tap, submits a VERY_SATISFIED rating for the message's server id through the adapter's
 * submitRobotEvaluation, with the row position given at construction. Unlike
 * SatisfiedFeedbackClickListener, it changes no views itself.
 */
package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.model.TMXyzMessage;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SatisfiedClickListener implements View.OnClickListener {
    final TMXyzMessage message;
    final int position;
    final ChatMessageAdapter adapter;

    SatisfiedClickListener(final ChatMessageAdapter adapter,
                           final TMXyzMessage message, final int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // The position is the one captured at construction, so a row that shows another message
        // needs a new listener.
        this.adapter.submitRobotEvaluation(this.message.getSvrMsgId(), "VERY_SATISFIED", this.position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
