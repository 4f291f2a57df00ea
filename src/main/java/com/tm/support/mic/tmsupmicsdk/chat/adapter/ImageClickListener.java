/*
 * Handles a tap on a media row's image view by asking the adapter to load the picture again,
 * passing the state held by the binder. When the row is the list's final one, it also hides the
 * keyboard through the hosting ChatListActivity.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;

class ImageClickListener implements View.OnClickListener {
    final MediaItemBinder binder;
    final int position;

    ImageClickListener(MediaItemBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Passes its own position, taken from onLoadFailed's argument, rather than binder.position.
        binder.owner.loadPicture(this.position, binder.isSelf, binder.mode, binder.photoView, binder.imageView, binder.messageInfo);
        // Applies only to the last row, and needs the adapter's context to be a ChatListActivity
        // or the cast throws.
        if (binder.position == binder.owner.getCount() - 1) {
            ((ChatListActivity) binder.owner.context).hideKeyboard();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
