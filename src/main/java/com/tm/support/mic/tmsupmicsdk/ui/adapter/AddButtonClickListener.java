/*
 * Forwards a tap on a friend row's add button to the adapter's action listener, if one is set,
 * passing the row position captured when this listener was made. The two analytics helpers are
 * notified before and after that call.
 */
package com.tm.support.mic.tmsupmicsdk.ui.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

 class AddButtonClickListener implements View.OnClickListener  {
    /**
     * Fixed at construction, so each bound row needs its own instance.
     */
    final int position;
    final AddFriendAdapter adapter;

    AddButtonClickListener(AddFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (adapter.actionListener != null) {
            adapter.actionListener.onAddFriendClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
