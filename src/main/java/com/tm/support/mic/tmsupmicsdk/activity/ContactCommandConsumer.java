/*
 * Bus consumer for a ConversationFragment that handles two message types and ignores all others:
 * type 1052 sends the event's param to the fragment's uiHandler as message 2 after 800 ms, and
 * type 1053 calls onRefreshComplete directly.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Message;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;

class ContactCommandConsumer implements io.reactivex.functions.Consumer<MessageModel> {
    final ConversationFragment host;

    ContactCommandConsumer(ConversationFragment host) {
        this.host = host;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull MessageModel event) throws Exception {
        if (event != null) {
            switch (event.getType()) {
                case 1052:
                    host.logger.infoMessage("createFragment:subscribe_msg");
                    Message createMessage = new Message();
                    // The param is cast to String, so any other type throws ClassCastException
                    // inside the consumer.
                    String chatId = (String) event.getParam();
                    createMessage.what = 2;
                    createMessage.obj = chatId;
                    host.uiHandler.sendMessageDelayed(createMessage, 800L);
                    break;
                case 1053:
                    host.onRefreshComplete();
                    break;
            }
        }
    }
}
