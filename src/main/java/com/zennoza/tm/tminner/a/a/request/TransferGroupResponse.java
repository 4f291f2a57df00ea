/*
 * Handles the server's reply to a group transfer. After the base processing it parses the body and
 * logs it. It posts a notice only when the reply's client sequence id matches the one saved in
 * preferences under "TransferGroupReqCliId".
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class TransferGroupResponse extends ConversationProcessor {


    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        super.onProtocol(protocol);
        Messages.TransferGroupRsp transferGroupRsp = Messages.TransferGroupRsp.parseFrom(protocol.getBody());
        logHead(protocol.getHead(), transferGroupRsp);

        // The saved id ties this reply to the local transfer request. A reply carrying any other
        // sequence id posts nothing.
        int cliSeqId = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "TransferGroupReqCliId");
        if (cliSeqId == protocol.getHead().getCliSeqId()){
            // Code number 1 posts message 1085 and code 6 posts 1086. Any other code posts
            // nothing.
            if (transferGroupRsp.getCode().getNumber() == 1 ) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1085)));
            }else if (transferGroupRsp.getCode().getNumber() == 6) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1086)));
            }
        }
    }
}
