/*
 * Does the same as RichAnswerClickListener: a tap opens the message's rich answer in the adapter's
 * HTML popup over the adapter's activity, between the two tracking calls.
 */
package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.model.TMXyzMessage;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RichAnswerFeedbackClickListener implements View.OnClickListener {
    final TMXyzMessage message;
    final ChatMessageAdapter adapter;

    RichAnswerFeedbackClickListener(final ChatMessageAdapter adapter, final TMXyzMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // The popup gets the activity, not the clicked view, as its context.
        this.adapter.showHtmlPopup(this.adapter.activity, this.message.getRichAnswer());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
