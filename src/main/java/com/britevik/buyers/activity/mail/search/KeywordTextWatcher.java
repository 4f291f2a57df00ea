/*
 * Watches the keyword field and shows the clear button only while the trimmed keyword is
 * non-empty.
 */
package com.britevik.buyers.activity.mail.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class KeywordTextWatcher implements TextWatcher {
    /**
     * 搜索邮件的页面.
     */
    final MailSearchActivity activity;

    KeywordTextWatcher(MailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit. Because isKeywordEmpty trims the text, a keyword made only of
        // spaces keeps the button hidden.
        activity.clearButton.setVisibility(activity.isKeywordEmpty() ? View.GONE : View.VISIBLE);
    }
}
