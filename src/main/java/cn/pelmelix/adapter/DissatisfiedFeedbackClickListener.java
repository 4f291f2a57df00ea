/*
 * On a tap, submits a NOT_SATISFIED rating for the message through the adapter, then swaps the
 * row's rating icons for its rated view: the icon layout is hidden and the evaluated layout shown.
 * The holder is captured at construction, so the views changed belong to the row it held then,
 * even if it was rebound since.
 */
package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.model.TMXyzMessage;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DissatisfiedFeedbackClickListener implements View.OnClickListener {
    final TMXyzMessage message;
    final int position;
    final ChatMessageAdapter.ViewHolder holder;
    final ChatMessageAdapter adapter;

    DissatisfiedFeedbackClickListener(final ChatMessageAdapter adapter,
                                      final TMXyzMessage message, final int position,
                                      final ChatMessageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.holder = holder;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        this.adapter.submitRobotEvaluation(this.message.getSvrMsgId(), "NOT_SATISFIED", this.position);
        // GONE rather than INVISIBLE, so the icons take no space once the rated layout appears.
        this.holder.evalIconLayout.setVisibility(View.GONE);
        this.holder.evaluatedLayout.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
