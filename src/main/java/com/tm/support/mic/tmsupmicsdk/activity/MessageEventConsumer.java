/*
 * Reacts to MessageModel events for a BaseContactFragment, ignoring null models and unlisted
 * types. Type 3019 posts a code-2 message one second later, which FriendGroupsHandler turns into a
 * contacts load if none has happened yet. Type 3018 reloads one contact by id.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Message;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;

import io.reactivex.functions.Consumer;

class MessageEventConsumer implements Consumer<MessageModel> {

    final BaseContactFragment fragment;

    MessageEventConsumer(BaseContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void accept(MessageModel messageModel) throws Exception {
        if(messageModel != null) {
            switch (messageModel.getType()) {
                case 3019:
                    Message msg = new Message();
                    msg.what = 2;
                    fragment.handler.sendMessageDelayed(msg, 1000);
                    break;
                case 3018:
                    // For type 3018 the param must be a String id; any other type makes the cast
                    // throw ClassCastException out of accept.
                    String id = (String) messageModel.getParam();
                    fragment.loadFriendContact(id);
                    break;
            }
        }
    }
}
