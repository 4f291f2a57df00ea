/*
 * Forwards a tap on a row view to the holder's sendAudioIcon by calling performClick on it, so the
 * row and the icon share the icon's click handling. The tracking calls run around the forward.
 */
package cn.pelmelix.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ViewHolderClickForwarder implements View.OnClickListener {
    final ChatMessageAdapter.ViewHolder holder;
    final ChatMessageAdapter adapter;

    ViewHolderClickForwarder(final ChatMessageAdapter adapter,
                             final ChatMessageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // performClick runs the icon's own listener at once, before the second tracking call.
        this.holder.sendAudioIcon.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
