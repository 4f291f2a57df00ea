package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import i.b.b.f_2;
import i.b.f.g_2;

class AddFriendValidEventConsumer implements g_2<TMessageEvent> {

  final AddFriendValidActivity activity;

  AddFriendValidEventConsumer(AddFriendValidActivity addFriendChatValidActivity) {
    this.activity = addFriendChatValidActivity;
  }

  @Override
  public void accept(@f_2 TMessageEvent messageEvent) throws Exception {
    // Forwards each non-null message event to the activity's config. Events are dropped while
    // config is null.
    if (messageEvent != null) {
      if (activity.config != null)
        activity.config.handleEvent(activity, messageEvent);
    }
  }
}
