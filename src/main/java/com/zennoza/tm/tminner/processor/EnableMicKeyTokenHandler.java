/*
 * Handles the reply to a mic key token submission by posting a 915 notice whose map holds only the
 * numeric status. No timeout entry is cleared here, and parse failures are printed without any
 * notice being posted.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 提交 micKey token
 */
public class EnableMicKeyTokenHandler extends BaseHandler {

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.EnableMicKeyTokenRsp response = Messages.EnableMicKeyTokenRsp
                    .parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), response);
            // Listeners compare this number against the protobuf enum values.
            int status = response.getStatus().getNumber();
            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                    new MessageModel(915, map)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
