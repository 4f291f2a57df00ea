/*
 * Attached by MediaItemBinder after a failed load on an own message whose mode is 1. A tap reloads
 * the picture with the binder's state and, on the last row, hides the keyboard.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;

class ImageLastClickListener implements View.OnClickListener {
    final MediaItemBinder binder;
    final int position;

    ImageLastClickListener(MediaItemBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Uses the position handed in by onLoadFailed, not binder.position, for loading the picture.
        binder.owner.loadPicture(this.position, binder.isSelf, binder.mode, binder.photoView, binder.imageView, binder.messageInfo);
        // The last-row test uses binder.position rather than the stored position, and the
        // adapter's context must be a ChatListActivity.
        if (binder.position == binder.owner.getCount() - 1) {
            ((ChatListActivity) binder.owner.context).hideKeyboard();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
