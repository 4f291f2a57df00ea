/*
 * Asks the presenter's listener for an item view and a header view for one user. Each non-null
 * view is posted on the EventBus as MessageParams, code 2 for the item view and code 1 for the
 * header view. Without a listener nothing is built or posted.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import android.view.View;

import com.tm.support.mic.tmsupmicsdk.model.MessageParams;

import org.greenrobot.eventbus.EventBus;

class DualViewUpdateTask implements Runnable {
  final ChatListPresenter presenter;
  final String userId;

  DualViewUpdateTask(ChatListPresenter presenter, String userId) {
    this.presenter = presenter;
    this.userId = userId;
  }

  @Override public void run() {
    if (presenter.listener != null) {
      View view = presenter.listener.createItemView(presenter.appContext, userId);
      if (view != null) {
        EventBus.getDefault().post(new MessageParams(2, view));
      }
      View view1 = presenter.listener.createHeaderView(presenter.appContext, userId);
      if (view1 != null) {
        EventBus.getDefault().post(new MessageParams(1, view1));
      }
    }
  }
}
