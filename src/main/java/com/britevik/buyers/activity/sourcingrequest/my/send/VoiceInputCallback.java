/*
 * Receives text converted by the voice input component and inserts it into whichever EditText has
 * focus. An analytics event is logged when that field is the product name or description.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.britevik.components.voice.VoiceInput;
import com.britevik.widget.common.analytics.AnalyticsTracker;

class VoiceInputCallback implements VoiceInput.ConvertListener {

    final PostCustomizedSourcingRequestActivity activity;

    VoiceInputCallback(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        // Null or empty results are ignored, so nothing is logged or inserted.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView != null && currentFocusView instanceof EditText) {
            if (currentFocusView == activity.productNameEdit) {
                AnalyticsTracker.INSTANCE.buildRequestFromPairs("260004");
            }
            if (currentFocusView == activity.descriptionEdit) {
                AnalyticsTracker.INSTANCE.buildRequestFromPairs("260005");
            }
            EditText focusView = (EditText) currentFocusView;
            int selectionIndex = focusView.getSelectionStart();
            Editable editable = focusView.getEditableText();
            // getSelectionStart returns -1 when there is no cursor. That case and a cursor at the
            // end both append; for example, "ab" with the cursor at 2 plus "c" gives "abc".
            if (selectionIndex >= 0 && selectionIndex < editable.length()) {//光标在中间
                editable.insert(selectionIndex, s);
            } else {
                editable.append(s);
            }

        }
    }

    @Override
    public void onFinish() {

    }
}
