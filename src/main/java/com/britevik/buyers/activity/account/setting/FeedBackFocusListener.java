/*
 * When the feedback content field loses focus, toasts a prompt if its trimmed text is empty or if
 * InputUtils finds non-English characters in it; gaining focus does nothing.
 */
package com.britevik.buyers.activity.account.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.common.log.ToastUtil;

class FeedBackFocusListener implements View.OnFocusChangeListener {

    final FeedBackActivity activity;

    FeedBackFocusListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);
        // The view's ID is not checked, so any view this listener is attached to validates
        // contentEdit when it loses focus.
        if (!hasFocus) {
            if (activity.contentEdit.getText().toString().trim().equals("")) {
                ToastUtil.showShortToastRes(activity, R.string.feedback_input);
            } else if (InputUtils.containsNonEnglish(activity.contentEdit.getText().toString().trim())) {
                ToastUtil.showShortToastRes(activity, R.string.feedback_in_english);
            }
        }
    }
}
