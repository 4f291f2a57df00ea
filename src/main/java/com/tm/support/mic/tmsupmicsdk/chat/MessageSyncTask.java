/*
 * Asks MtCoreFacade to query messages from the stored timestamp for the presenter's current chat
 * id, passing empty strings for the two middle arguments.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;

class MessageSyncTask implements Runnable {
  final ChatListPresenter presenter;
  final long timestamp;

  MessageSyncTask(ChatListPresenter presenter, long timestamp) {
    this.presenter = presenter;
    this.timestamp = timestamp;
  }

  @Override public void run() {
    MtCoreFacade.transferToQuery(timestamp, "", "", presenter.chatId);
  }
}
