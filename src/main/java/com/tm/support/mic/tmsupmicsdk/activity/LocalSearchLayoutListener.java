/*
 * Global layout listener that requests focus on the search input and performs a click on it on
 * every layout pass it receives.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.view.ViewTreeObserver;

class LocalSearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final LocalSearchConversionActivity activity;

  LocalSearchLayoutListener(LocalSearchConversionActivity conversationLocalSearchActivity) {
    this.activity = conversationLocalSearchActivity;
  }

  @Override
  public void onGlobalLayout() {
    activity.searchInput.requestFocus();
    activity.searchInput.performClick();
  }
}
