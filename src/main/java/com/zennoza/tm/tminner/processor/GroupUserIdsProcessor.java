/*
 * Turns a group member id response into a bus notice: the base handler runs first, then the body
 * is parsed and its list of user ids is posted under code 305.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.List;

public class GroupUserIdsProcessor extends BaseHandler {
    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {

        // The base handler runs before parsing, so it is reached even when the body fails to
        // parse.
        super.onProtocol(tmProtocol);
        Messages.GroupUserIdsRsp rsp = Messages.GroupUserIdsRsp.parseFrom(tmProtocol.getBody());
        logHead(tmProtocol.getHead(), rsp);
        List<String> stringList = rsp.getGroupUserIdsList();



        // The id list is posted as parsed, including when it is empty.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(305, stringList)));
    }
}
