/*
 * Button callback that closes the owning AddFriendValidActivity's errorDialog when clicked and
 * then sets that field to null.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class AddFriendValidDialogListener implements CommonBaseDialog.ButtonClickCallback {

  final AddFriendValidActivity activity;

  AddFriendValidDialogListener(AddFriendValidActivity addFriendChatValidActivity) {
    this.activity = addFriendChatValidActivity;
  }

  @Override
  public void onClick() {
    activity.errorDialog.dismiss();
    activity.errorDialog = null;
  }
}
