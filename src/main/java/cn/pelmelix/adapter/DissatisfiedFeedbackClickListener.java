package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.model.TMXyzMessage;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Submits NOT_SATISFIED, then hides the rating icons and shows the rated state without waiting for
 * the submit result.
 */
class DissatisfiedFeedbackClickListener implements View.OnClickListener {
    final TMXyzMessage val$message;
    final int val$position;
    final ChatMessageAdapter.ViewHolder val$holder;
    final ChatMessageAdapter this$0;

    DissatisfiedFeedbackClickListener(final ChatMessageAdapter this$0,
                                      final TMXyzMessage val$message, final int val$position,
                                      final ChatMessageAdapter.ViewHolder val$holder) {
        this.this$0 = this$0;
        this.val$message = val$message;
        this.val$position = val$position;
        this.val$holder = val$holder;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        this.this$0.submitRobotEvaluation(this.val$message.getSvrMsgId(), "NOT_SATISFIED", this.val$position);
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.val$holder.evalIconLayout.setVisibility(8);
        this.val$holder.evaluatedLayout.setVisibility(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
