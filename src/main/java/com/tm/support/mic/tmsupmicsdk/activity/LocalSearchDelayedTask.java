/*
 * Runnable whose only work is to call showKeyboard on the LocalSearchConversionActivity it was
 * given.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

class LocalSearchDelayedTask implements Runnable {

  final LocalSearchConversionActivity activity;

  LocalSearchDelayedTask(LocalSearchConversionActivity conversationLocalSearchActivity) {
    this.activity = conversationLocalSearchActivity;
  }

  @Override
  public void run() {
    activity.showKeyboard();
  }
}
