/*
 * Asks the presenter's listener for a header view for one user. When one comes back, it posts it
 * on the EventBus as MessageParams with code 1, the header code DualViewUpdateTask also uses.
 * Without a listener nothing happens.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import android.view.View;

import com.tm.support.mic.tmsupmicsdk.model.MessageParams;

import org.greenrobot.eventbus.EventBus;

class SingleViewUpdateTask implements Runnable {
  final ChatListPresenter presenter;
  final String userId;

  SingleViewUpdateTask(ChatListPresenter presenter, String userId) {
    this.presenter = presenter;
    this.userId = userId;
  }

  @Override public void run() {
    if (presenter.listener != null) {
      View view = presenter.listener.createHeaderView(presenter.appContext, userId);
      if (view != null) {
        EventBus.getDefault().post(new MessageParams(1, view));
      }
    }
  }
}
