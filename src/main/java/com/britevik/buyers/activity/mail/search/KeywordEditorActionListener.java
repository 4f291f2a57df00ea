/*
 * Runs a fresh search from page 1 when the keyboard's search action fires.
 */
package com.britevik.buyers.activity.mail.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class KeywordEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * 搜索邮件的页面.
     */
    final MailSearchActivity activity;

    KeywordEditorActionListener(MailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action. Any other action returns false, leaving it to
        // the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.presenter.resetPage();
            activity.doSearch();
            return true;
        }
        return false;
    }
}
