/*
 * Consumer for the RxBus MessageModel stream that BuyerApplication.onCreate subscribes it to.
 * Selected message types are reposted unchanged on the default EventBus.
 */
package com.britevik.buyers.activity.application;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

class MessageConsumer implements Consumer<MessageModel> {

  final BuyerApplication application;

  MessageConsumer(BuyerApplication application) {
    this.application = application;
  }

  // Only message types 103 and 302 are forwarded to EventBus.
  @Override
  public void accept(@NonNull MessageModel eventMessage) throws Exception {
    int type = eventMessage.getType();
    switch (type) {
      case 103:
        EventBus.getDefault().post(eventMessage);
        break;

      case 302:
        EventBus.getDefault().post(eventMessage);
        break;

      // Every other type is dropped without any action.
      default:
        break;
    }
  }
}
