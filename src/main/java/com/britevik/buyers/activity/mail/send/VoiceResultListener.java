/*
 * Puts recognized speech into whichever EditText currently has focus in the fragment's activity,
 * at the cursor. Empty results, a detached fragment and focus on anything but an EditText are all
 * ignored.
 */
package com.britevik.buyers.activity.mail.send;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.britevik.components.voice.VoiceInput;
import com.britevik.widget.common.analytics.AnalyticsTracker;

class VoiceResultListener implements VoiceInput.ConvertListener {
    final SendMailFragment fragment;

    VoiceResultListener(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        // Returns before the analytics event, so empty results are not counted.
        if (TextUtils.isEmpty(result)) return;
        AnalyticsTracker.instance.buildRequestFromPairs("260003");
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null || !(view instanceof EditText)) {
            return;
        }
        EditText focusText = (EditText) view;
        int selectionStart = focusText.getSelectionStart();
        Editable editable = focusText.getEditableText();
        // A cursor inside the text inserts there: "Helo" with the cursor at 2 and result "l" gives
        // "Hello". A cursor at the end, or -1 for no selection, appends instead.
        if (selectionStart >= 0 && selectionStart < editable.length()) {
            editable.insert(selectionStart, result);
        } else {
            editable.append(result);
        }
    }

    /**
     * Empty; nothing is needed when recognition ends.
     */
    @Override
    public void onFinish() {
    }
}
