package cn.pelmelix.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Forwards a click to the holder's sendAudioIcon, so both views run the same action.
 */
class ViewHolderClickForwarder implements View.OnClickListener {
    final ChatMessageAdapter.ViewHolder val$holder;
    final ChatMessageAdapter this$0;

    ViewHolderClickForwarder(final ChatMessageAdapter this$0,
                             final ChatMessageAdapter.ViewHolder val$holder) {
        this.this$0 = this$0;
        this.val$holder = val$holder;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // Runs whatever listener sendAudioIcon has when clicked; without one, no action follows.
        this.val$holder.sendAudioIcon.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
