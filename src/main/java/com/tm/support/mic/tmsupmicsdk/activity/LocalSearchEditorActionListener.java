/*
 * Editor action listener for the search input. On the IME search action it removes focus from the
 * input and hides the keyboard.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LocalSearchEditorActionListener implements TextView.OnEditorActionListener {

  final LocalSearchConversionActivity activity;

  LocalSearchEditorActionListener(LocalSearchConversionActivity conversationLocalSearchActivity) {
    this.activity = conversationLocalSearchActivity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.searchInput.clearFocus();
      activity.hideKeyboard();
    }

    // Returning false lets the platform go on with its default handling, including for the search
    // action.
    return false;
  }
}
