/*
 * Puts recognized speech into whichever EditText has focus, at its cursor, and moves the cursor to
 * the end of the new text. Empty results and a detached fragment are ignored.
 */
package com.britevik.buyers.activity.mail.send;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.britevik.components.voice.VoiceInput;
import com.britevik.widget.common.analytics.AnalyticsTracker;

class ReplyVoiceInputListener implements VoiceInput.ConvertListener {
    final ReplyFragment fragment;

    ReplyVoiceInputListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        AnalyticsTracker.INSTANCE.track("260003");
        Activity activity = fragment.getActivity();
        if (null == activity) {
            return;
        }
        View currentView = activity.getCurrentFocus();
        // Non-EditText focus, or no focus, drops the result.
        if (null != currentView && currentView instanceof EditText) {
            EditText editText = (EditText) currentView;
            int index = editText.getSelectionStart();
            StringBuffer stringBuffer = new StringBuffer(editText.getText().toString());
            int cursor;
            // Insert at an index inside the text, otherwise append. For text "Hello", cursor 2 and
            // result "XY", the text becomes "HeXYllo" with cursor 4. Cursor 5, or -1 with no
            // selection, appends instead.
            if (index >= 0 && index < stringBuffer.toString().length()) {
                stringBuffer.insert(index, result);
                cursor = index + result.length();
            } else {
                stringBuffer.append(result);
                cursor = stringBuffer.length();
            }
            editText.setText(stringBuffer.toString());
            // Clamped so setSelection never gets an index past the length of the text actually
            // set.
            editText.setSelection(Math.min(cursor, editText.length()));
        }
    }

    @Override
    public void onFinish() {

    }
}
