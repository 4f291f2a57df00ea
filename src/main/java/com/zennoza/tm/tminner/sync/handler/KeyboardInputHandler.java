/*
 * Relays keyboard-input messages in both directions. onProtocol parses an incoming
 * KeyboardInputMessage, logs it and posts a bus notice holding the given user id with 808. handle
 * builds the same message type for a user id and sends it under the MESSAGE_KEYBOARDINPUT value.
 */
package com.zennoza.tm.tminner.sync.handler;

import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class KeyboardInputHandler extends ConversationProcessor<String, Void> {
    private final AppLogger log = new AppLogger(KeyboardInputHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol incoming) throws Throwable {
        try{
            // A body that fails to parse is caught below, printed and logged, and no notice is
            // posted.
            Messages.KeyboardInputMessage keyboardInputMessage = Messages.KeyboardInputMessage.parseFrom(incoming.getBody());
            // The frame is logged before the type filter, so dropped frames are logged too.
            logHead(incoming.getHead(), keyboardInputMessage);
            String userId = keyboardInputMessage.getUserId();
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                new MessageModel(userId,808)));
        }catch (Exception e){
            e.printStackTrace();
            log.logException(e);
        }
    }
    @Override
    public Void handle(String userId) {
        Messages.KeyboardInputMessage.Builder keyboard = Messages.KeyboardInputMessage.newBuilder();
        keyboard.setUserId(userId);
        sendRequest(MessageType3.MESSAGE_KEYBOARDINPUT.getValue(), keyboard.build());
        return null;
    }
}
