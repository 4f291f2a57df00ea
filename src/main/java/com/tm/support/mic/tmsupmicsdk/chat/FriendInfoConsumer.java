/*
 * Wraps each non-null FriendInfoVM in a ChatUserInfoBean and hands it to the presenter's view.
 * Null values are ignored, and the view is used without a null check.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.bean.ChatUserInfoBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class FriendInfoConsumer implements Consumer<FriendInfoVM> {
  final ChatListPresenter presenter;

  FriendInfoConsumer(ChatListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(@NonNull FriendInfoVM friendInfoVM) throws Exception {
    if (friendInfoVM != null) {
      ChatUserInfoBean u = new ChatUserInfoBean(friendInfoVM);
      presenter.view.showUserInfo(u);
    }
  }
}
