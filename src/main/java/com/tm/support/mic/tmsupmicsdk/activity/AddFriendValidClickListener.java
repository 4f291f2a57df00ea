/*
 * Handles taps on the add-friend validation screen by the tapped view's id: the back area closes
 * the activity, the send button issues a friend request with the typed validation text, and the
 * input row focuses the field and raises the keyboard. It reads the activity's fields
 * eventTracker, friendUid and inputEdit directly, so they must be set before a tap arrives.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.britevik.common.log.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;

class AddFriendValidClickListener implements View.OnClickListener {

    final AddFriendValidActivity activity;

    AddFriendValidClickListener(AddFriendValidActivity addFriendValidActivity) {
        activity = addFriendValidActivity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        final int id = view.getId();

        if (id == R.id.view_title_ll_back) {
            activity.finish();
        } else if (id == R.id.view_title_iv_function2) {

            if (activity.eventTracker != null) {
                activity.eventTracker.showToastArgs("20519", new String[0]);
            }

            // With no network the request is not sent, and the click is tracked here because the
            // early return skips the tracking call at the end.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.showNetworkError();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Surrounding spaces are trimmed, so "  hi " is sent as "hi"; the success message and
            // close follow without checking any result of this call.
            MtCoreFacade.addFriendByRequest(activity.friendUid, activity.inputEdit.getText().toString().trim());
            activity.handleResult(R.string.tm_send_validation_success);
            activity.finish();
        } else if (id == R.id.tm_input_validation_RelativeLayout) {
            // The field takes focus first so the soft keyboard shown next is attached to it.
            activity.inputEdit.requestFocus();
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .showSoftInput(activity.inputEdit, 0);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
