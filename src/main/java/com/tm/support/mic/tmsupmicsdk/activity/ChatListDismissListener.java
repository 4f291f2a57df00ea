/*
 * Dismiss listener that, when a dialog closes, cancels the ChatListActivity's selectDialog if one
 * is still set and then clears that field.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.DialogInterface;

class ChatListDismissListener implements DialogInterface.OnDismissListener {

  final ChatListActivity activity;

  ChatListDismissListener(ChatListActivity chatMessageListActivity) {
    this.activity = chatMessageListActivity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (activity.selectDialog != null) {
      activity.selectDialog.cancel();
      activity.selectDialog = null;
    }
  }
}
