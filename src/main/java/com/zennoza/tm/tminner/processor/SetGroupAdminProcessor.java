/*
 * Applies a set-group-admin response. The listed users' type in the group becomes ADMIN when
 * enable is ENABLE and NORMAL otherwise, and a 208 notice is then posted for the group. A 905
 * notice follows when the current user is in the list. A 1083 notice follows when the response's
 * client sequence id matches the one stored under the SetGroupAdminReqCliId preference.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.List;

public class SetGroupAdminProcessor extends ConversationProcessor {
    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        // There is no try block, so a parse failure is thrown to the caller before any update or
        // notice.
        Messages.SetGroupAdminRsp setGroupAdminRsp = Messages.SetGroupAdminRsp.parseFrom(protocol.getBody());
        logHead(protocol.getHead(), setGroupAdminRsp);
        List<String> userIdList = setGroupAdminRsp.getUserIdsList();
        String currentUserid = MTCoreData.getDefault().getUserid();

        final Messages.Enable enable = setGroupAdminRsp.getEnable();
        Messages.UserType to;
        switch (enable){
            case ENABLE:to = Messages.UserType.ADMIN;
                break;
            default:
                // Every enable value other than ENABLE, including unrecognised ones, sets the
                // users to NORMAL.
                to = Messages.UserType.NORMAL;
        }
        getGroupService().updateGroupUserUserType(currentUserid,setGroupAdminRsp.getGroupId(),setGroupAdminRsp.getUserIdsList(),to  );
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(setGroupAdminRsp.getGroupId(),208)));
        if(StringUtils2.isNotNull(userIdList) && userIdList.contains(currentUserid)){
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(setGroupAdminRsp.getGroupId(),905)));
        }

        // Only a response whose head carries the same client sequence id as the stored preference
        // value triggers the 1083 notice. Other responses still update the group and post the
        // earlier notices.
        int groupAdminReqCliId = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "SetGroupAdminReqCliId");
        int cliSeqId = protocol.getHead().getCliSeqId();
        if(groupAdminReqCliId == cliSeqId){
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(setGroupAdminRsp.getGroupId(),1083)));
        }
    }
}
