/*
 * Tells the presenter's view to show the email tip by passing that message type's numeric value.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;

class EmailTipTask implements Runnable {
  final ChatListPresenter presenter;

  EmailTipTask(ChatListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void run() {
    presenter.view.showTipType(MTMessageType.EMAIL_TIP_MESSAGE.value());
  }
}
