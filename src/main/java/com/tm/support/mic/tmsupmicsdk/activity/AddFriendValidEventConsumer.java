/*
 * Consumer that forwards each non-null TMessageEvent, together with the owning activity, to that
 * activity's dataManager. Events are dropped while dataManager is null.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class AddFriendValidEventConsumer implements Consumer<TMessageEvent> {

  final AddFriendValidActivity activity;

  AddFriendValidEventConsumer(AddFriendValidActivity addFriendChatValidActivity) {
    this.activity = addFriendChatValidActivity;
  }

  @Override
  public void accept(@NonNull TMessageEvent messageEvent) throws Exception {
    if (messageEvent != null) {
      // dataManager is read from the activity when each event arrives, not when this consumer is
      // built.
      if (activity.dataManager != null)
        activity.dataManager.onMessageEvent(activity, messageEvent);
    }
  }
}
