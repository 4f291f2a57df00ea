/*
 * Turns converted voice text into a search. Empty results are dropped; a non-empty result is
 * logged by product or supplier mode, written into the field, and submitted by clicking the search
 * button, which runs the activity's normal search path.
 */
package com.britevik.buyers.activity.search;

import android.text.TextUtils;

import com.britevik.components.voice.VoiceInput;
import com.britevik.widget.common.analytics.AnalyticsTracker;

class VoiceInputListener implements VoiceInput.ConvertListener {

    final SearchEntryActivity activity;

    @Override
    public void onResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (activity.searchPresenter.isProductsStatus()) {
            AnalyticsTracker.instance.buildRequestFromPairs("260001", "T0001", keyword);

        } else {
            AnalyticsTracker.instance.buildRequestFromPairs("260002", "T0001", keyword);

        }
        activity.keywordEditText.setText(keyword);
        activity.searchButton.performClick();
    }

    @Override
    public void onFinish() {
        // Setting null empties the field and fires afterTextChanged.
        activity.keywordEditText.setText(null);
    }

    VoiceInputListener(SearchEntryActivity outer) {
        activity = outer;
    }
}
