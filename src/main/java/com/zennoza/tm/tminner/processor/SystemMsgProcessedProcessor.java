/*
 * Handles the server's answer to a processed system message. It finds the stored verification by
 * current user, target user and server message id. When one is found, its status is set to the
 * handle result's enum number, the record is saved, and message 601 is posted. When none is found,
 * nothing is changed or posted.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Verification;

/**
 * - 更新持久化
 * - 更新展示
 */
public class SystemMsgProcessedProcessor extends BaseHandler {
    private final AppLogger log = new AppLogger(SystemMsgProcessedProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.SystemMsgProcessedRsp rsp = Messages.SystemMsgProcessedRsp.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), rsp);
            // The lookup is scoped to the current user, so verifications of other local users are
            // never matched.
            Verification verification = DBHelper.getDefault().getVerificationService().getVerificationBySvrMsgId(this.getSelfUserId(), rsp.getTargetUserId(), rsp.getSvrMsgId());
            if (verification != null) {
                // The status is stored as a decimal string, so an enum number of 2 is saved as
                // "2".
                verification.setStatus(rsp.getHandleResult().getNumber() + "");
                DBHelper.getDefault().getVerificationService().addOrUpdate(this.getSelfUserId(), verification);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(601)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }
    }
}
