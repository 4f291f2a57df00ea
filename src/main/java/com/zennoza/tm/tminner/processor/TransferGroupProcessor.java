/*
 * Handles a group-transfer response only when its client sequence id matches the one stored in
 * preferences under "TransferGroupReqCliId". For a match it posts 1085 for result code 1, posts
 * 1086 for code 6, and does nothing for other codes. There is no try/catch, so parse errors
 * propagate to the caller.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class TransferGroupProcessor extends BaseHandler{
    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        // The base handler runs first, before the body is parsed.
        super.onProtocol(protocol);
        Messages.TransferGroupRsp rsp = Messages.TransferGroupRsp.parseFrom(protocol.getBody());
        logHead(protocol.getHead(), rsp);
        // The stored int is widened to long and compared with the header's sequence id.
        long cliId = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "TransferGroupReqCliId");
        // 只处理本机发起的转让请求的返回
        if (cliId == protocol.getHead().getCliSeqId()) {
            if(rsp.getCode().getNumber() == 1){
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1085)));
            }else if(rsp.getCode().getNumber() == 6){
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1086)));
            }
        }
    }
}
