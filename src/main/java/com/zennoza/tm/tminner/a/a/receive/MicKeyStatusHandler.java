/*
 * Turns a pushed mic-key status notice into bus events. The status number, plus the token and
 * activation code when they are non-empty, go into a map that is posted under code 912. A second
 * notice follows, and its code depends on whether a login is in progress. Exceptions are logged by
 * message only.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;
import java.util.Map;

public class MicKeyStatusHandler extends ConversationProcessor {
    private final AppLogger logger = new AppLogger(MicKeyStatusHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.MicKeyStatusNty micKeyStatusNty = Messages.MicKeyStatusNty.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), micKeyStatusNty);
            int status = micKeyStatusNty.getStatus().getNumber();


            // Keys are added only for non-empty strings, so consumers must treat a missing
            // micKeyToken or activationCode as absent. status is always present, boxed to an
            // Integer.
            Map<String, Object> map = new HashMap<String, Object>();
            if (StringUtils2.isNotEmpty(micKeyStatusNty.getToken()))
                map.put("micKeyToken", micKeyStatusNty.getToken());
            if (StringUtils2.isNotEmpty(micKeyStatusNty.getActivationCode())) {
                map.put("activationCode", micKeyStatusNty.getActivationCode());
            }
            map.put("status", status);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(912, map)));
            // Code 9121 is posted when no login is in progress and 9122 when one is; either one
            // always follows the 912 map notice.
            if (!MTDtManager.getDefault().isInLogining()) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9121)));
            } else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9122)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
    }
}
