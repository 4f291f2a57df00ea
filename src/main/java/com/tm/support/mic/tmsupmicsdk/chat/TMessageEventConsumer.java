/*
 * Logs the type of each non-null TMessageEvent and passes the event to the view when one is
 * attached. The log runs even with no view attached.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class TMessageEventConsumer implements Consumer<TMessageEvent> {
  final ChatListPresenter presenter;

  TMessageEventConsumer(ChatListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(@NonNull TMessageEvent tMessageEvent) throws Exception {
    if (tMessageEvent != null) {
      presenter.logger.infoMessage("异常类型" + ", type:" + tMessageEvent.getType());
      if (presenter.view != null) {
        presenter.view.onMessageEvent(tMessageEvent);
      }
    }
  }
}
