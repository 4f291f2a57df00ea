/*
 * Parses a join-group reply and, when its code is not 1, posts a 409 notice to the bus carrying
 * the numeric code; code 1 sends nothing.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 处理群添加结果信息
 */

public class JoinGroupProcessor extends ConversationProcessor {
    private final AppLogger logger = new AppLogger(JoinGroupProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol TMProtocol) throws Throwable {
        try {
            Messages.JoinGroupRsp rsp = Messages.JoinGroupRsp.parseFrom(TMProtocol.getBody());
            logHead(TMProtocol.getHead(), rsp);
            //说明群不存在, 也可能是有保护条件,需要验证信息
            int code = rsp.getCode().getNumber();
            // Only the numeric code is passed on; the rest of the reply is used just for logging.
            if (code != 1) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                        new MessageModel((Object) rsp.getCode().getNumber(), 409)));
            }

        } catch (Exception e) {
            // Parse errors are printed and logged, not rethrown.
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
