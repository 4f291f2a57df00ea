/*
 * Asks the presenter's listener whether it handles messages for the current chat id and, on true,
 * tells the view it is ready.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

class PendingCheckTask implements Runnable {
  final ChatListPresenter presenter;

  PendingCheckTask(ChatListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void run() {
    if (presenter.listener != null) {
      Boolean pending = presenter.listener.handlesMessage(presenter.chatId);
      if (pending) {
        presenter.view.onPendingReady();
      }
    }
  }
}
