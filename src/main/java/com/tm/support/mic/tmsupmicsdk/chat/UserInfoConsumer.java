/*
 * Builds a ChatUserInfoBean from the account inside each UserInfoModel and shows it on the
 * presenter's view. A null model, or a model without an account, is skipped.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.tm.support.mic.tmsupmicsdk.bean.ChatUserInfoBean;

import greendao.gen.Account;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class UserInfoConsumer implements Consumer<UserInfoModel> {
  final ChatListPresenter presenter;

  UserInfoConsumer(ChatListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(@NonNull UserInfoModel userInfoModel) throws Exception {
    if (userInfoModel != null) {
      Account userInfoModelAccount = userInfoModel.getAccount();
      if (userInfoModelAccount != null) {
        ChatUserInfoBean u = new ChatUserInfoBean(userInfoModelAccount);
        // Unlike TMessageEventConsumer, this does not check the view, so a view must be attached
        // when a model arrives.
        presenter.view.showUserInfo(u);
      }
    }
  }
}
